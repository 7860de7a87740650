package com.weldazo.explore.network;

import com.weldazo.explore.http.AsyncHttpClient;

/**
 * {@link AsyncHttpClient} under the name AddPinFragment uses; send is its post.
 */
public class ApiClient extends AsyncHttpClient {

    public void send(String url, ApiParams params, ApiCallback callback) {
        post(url, params, callback);
    }
}
