package com.weldazo.explore.net;

/**
 * {@link com.weldazo.explore.http.AsyncHttpClient} under the name EditUserProfileActivity imports.
 */
public class AsyncHttpClient extends com.weldazo.explore.http.AsyncHttpClient {
}
