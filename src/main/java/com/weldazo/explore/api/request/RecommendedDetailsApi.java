/*
 * Posts the caller's string as the only form field, val, to a URL whose query string fixes layer,
 * q, client and key, then parses the JSON body into a RecommendedDetailsResponse with Gson.
 */
package com.weldazo.explore.api.request;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.response.RecommendedDetailsResponse;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches recommended details from the explore service.
 */
public class RecommendedDetailsApi {
    private static final String LOG_TAG = RecommendedDetailsApi.class.getSimpleName();

    /**
     * Fetch recommended details for a param.
     *
     * @param param value sent as the {@code val} parameter
     * @return the parsed response
     */
    public static RecommendedDetailsResponse fetchRecommendedDetails(String param) {
        final String url = Base64Util.identityCopy("https://papi.geo.example/api/index.php?layer=explore&q=402&client=101&key=API_KEY_PLACEHOLDER");

        List<NameValuePair> params = new ArrayList<>(5);

        // The string goes out unchanged and UrlEncodedFormEntity escapes it, so characters such as
        // & or * need no encoding here.
        params.add(new BasicNameValuePair("val", param));

        InputStream responseStream = HttpUtils.openStream(url, params);

        // A failed request leaves responseStream null, and the reader constructor then throws
        // NullPointerException instead of returning a response.
        InputStreamReader reader = new InputStreamReader(responseStream);

        RecommendedDetailsResponse recommendedDetailsResponse = new Gson().fromJson(reader, RecommendedDetailsResponse.class);

        return recommendedDetailsResponse;
    }
}
