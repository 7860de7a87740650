/*
 * Turns a coordinate into an address by posting it as form fields to a URL and User-Agent fixed at
 * construction, then parsing the JSON reply into a ReverseGeoCodeAddress.
 */
package com.weldazo.explore.api.request;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.model.ReverseGeoCodeAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ReverseGeoCodeApi {
    String url = null;
    String userAgent = null;

    public ReverseGeoCodeApi(String baseUrl, String agent) {

        url = baseUrl;
        userAgent = agent;
    }


    public final ReverseGeoCodeAddress reverseGeocode(double latitude, double longitude) throws IOException {

        List<NameValuePair> params = new ArrayList<>(5);

        // Longitude goes in x and latitude in y, each via String.valueOf, so latitude 12.5 and
        // longitude 77.25 send x=77.25 and y=12.5.
        params.add(new BasicNameValuePair("x", String.valueOf(longitude)));
        params.add(new BasicNameValuePair("y", String.valueOf(latitude)));

        InputStream responseStream = HttpUtils.openStream(url, params, userAgent);

        InputStreamReader reader = new InputStreamReader(responseStream);

        ReverseGeoCodeAddress reverseGeoCodeAddress;
        try {
            reverseGeoCodeAddress = new Gson().fromJson(reader, ReverseGeoCodeAddress.class);
        } finally {
            // Closing the reader in finally also closes the response stream, even when Gson throws
            // while parsing.
            reader.close();
        }

        return reverseGeoCodeAddress;
    }

}
