/*
 * Requests recommendations by posting one packed val field to a URL that fixes layer, q, client
 * and key, then parses the JSON into a RecommendedResponse.
 */
package com.weldazo.explore.api.request;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.response.RecommendedResponse;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches recommendations from the explore service.
 */
public class RecommendedApi {
    private static final String LOG_TAG = RecommendedApi.class.getSimpleName();

    public static RecommendedResponse fetchRecommended(int type, double latitude, double longitude, int value) {
        final String url = Base64Util.identityCopy("https://papi.geo.example/api/index.php?layer=explore&q=405&client=101&key=API_KEY_PLACEHOLDER");

        List<NameValuePair> params = new ArrayList<>(5);

        // The four values join with asterisks in the order value, type, longitude, latitude; value
        // 3, type 1, latitude 12.5 and longitude 77.25 give "3*1*77.25*12.5". Longitude comes
        // before latitude.
        params.add(new BasicNameValuePair("val",  +value + "*"+type+"*"+longitude+"*"+latitude ));
        InputStream responseStream = HttpUtils.openStream(url, params);

        InputStreamReader reader = new InputStreamReader(responseStream);

        RecommendedResponse recommendedResponse = new Gson().fromJson(reader, RecommendedResponse.class);

        return recommendedResponse;
    }
}
