/*
 * Posts a five-field form carrying the caller's query id and a packed value to one endpoint, and
 * parses the JSON reply into a UserResponse.
 */
package com.weldazo.explore.api.request;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.response.UserResponse;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches user data from the explore service.
 */
public final class UserApi {

    public static UserResponse fetchUser(String value, String queryId, int number) {

        final String url = Base64Util.identityCopy("http://web.geo.example/api/");

        List<NameValuePair> params = new ArrayList<>(5);

        params.add(new BasicNameValuePair("layer", "explore"));
        params.add(new BasicNameValuePair("q", queryId));
        params.add(new BasicNameValuePair("client", "101"));
        params.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
        // value and number join with an asterisk, e.g. "abc" and 7 send val=abc*7.
        params.add(new BasicNameValuePair("val", value + "*" + number));

        InputStream responseStream = HttpUtils.openStream(url, params);

        // A null stream from a failed request makes this constructor throw NullPointerException.
        InputStreamReader reader = new InputStreamReader(responseStream);

        UserResponse userResponse = new Gson().fromJson(reader, UserResponse.class);

        return userResponse;
    }
}
