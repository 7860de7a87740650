/*
 * Posts form parameters to a URL through a new HttpConnection and returns the response body as
 * text, or null when the status is not 200.
 */
package com.weldazo.poi;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

import com.weldazo.routing.HttpConnection;

public final class PoiRequest {


    /**
     * Posts the parameters to the url.
     *
     * @param url    required
     * @param params form parameters
     * @return the response body, or null
     */
    public static String request(String url, List<NameValuePair> params) throws IOException {
        HttpConnection conn = new HttpConnection();
        conn.execute(url, params);
        String res = conn.getResponseText();
        // close consumes the response entity and shuts the client down, so the body has to be read
        // before this call.
        conn.close();
        return res;
    }
}
