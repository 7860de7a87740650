package com.weldazo.explore.network;

/**
 * {@link com.weldazo.explore.http.ApiCallback} under the name the login, registration, profile
 * and pin callbacks extend.
 */
public class ApiCallback extends com.weldazo.explore.http.ApiCallback {
}
