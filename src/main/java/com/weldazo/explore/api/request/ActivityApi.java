/*
 * Posts a fixed five-pair form, carrying the caller's int as val, to one endpoint and parses the
 * JSON reply into an ActivityResponse with Gson.
 */
package com.weldazo.explore.api.request;

import android.util.Log;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.response.ActivityResponse;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityApi {
    private String tag = com.weldazo.explore.api.request.ActivityApi.class.getSimpleName();

    public ActivityResponse fetchActivity(int param) {

        final String url = Base64Util.identityCopy("http://web.geo.example/api/");

        List<NameValuePair> params = new ArrayList<>(5);

        params.add(new BasicNameValuePair("layer", "explore"));
        params.add(new BasicNameValuePair("q", "504"));
        params.add(new BasicNameValuePair("client", "101"));
        params.add(new BasicNameValuePair("key",Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
        params.add(new BasicNameValuePair("val", "" + param));

        // The key is left out of the logged parameters
        List<NameValuePair> loggedParameters = new ArrayList<>(params);
        // Index 3 is the key pair because it was the fourth added; the log shows [layer=explore,
        // q=504, client=101, val=42] for param 42, while params still sends all five. Reordering
        // the adds would hide a different pair.
        loggedParameters.remove(3);
        Log.e(tag, loggedParameters.toString());
        InputStream responseStream = HttpUtils.openStream(url, params);

        // openStream returns null on failure, and a null stream makes the InputStreamReader
        // constructor throw NullPointerException.
        InputStreamReader reader = new InputStreamReader(responseStream);
        ActivityResponse activityData = new Gson().fromJson(reader, ActivityResponse.class);
        return activityData;
    }
}
