package com.weldazo.explore.net;

/**
 * {@link com.weldazo.explore.http.RequestParams} under the name EditUserProfileActivity imports.
 */
public class RequestParams extends com.weldazo.explore.http.RequestParams {
}
