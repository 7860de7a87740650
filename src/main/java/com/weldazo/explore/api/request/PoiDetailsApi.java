/*
 * Sends a search string as a form POST, with a fixed User-Agent, to a URL that already carries its
 * own query parameters, and parses the JSON reply into a POIDetailsResponse.
 */
package com.weldazo.explore.api.request;

import android.util.Log;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.response.POIDetailsResponse;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PoiDetailsApi {
    private static final String LOG_TAG = PoiDetailsApi.class.getSimpleName();
    public static POIDetailsResponse fetchPoiDetails(String searchStr) {

        List<NameValuePair> params = new ArrayList<>(1);
        // The raw search term is written to the log at error level before the request goes out.
        Log.e(LOG_TAG, "search= "+searchStr);
        params.add(new BasicNameValuePair("search", searchStr));

        final String url =
        Base64Util.identityCopy("https://papi.geo.example/v1.0/1725/2658/con-1.2-n5pqck.php?layer=maps&p=1937&q=7598");
        final String agent =  Base64Util.identityCopy("API_KEY_PLACEHOLDER-1.2-7890-Acme:Android;Explore");
        // agent goes out as the User-Agent header; a failed request yields a null stream, which
        // the reader constructor below rejects with NullPointerException.
        InputStream responseStream = HttpUtils.openStream(url, params,agent);

        InputStreamReader reader = new InputStreamReader(responseStream);

        POIDetailsResponse poiDetails = new Gson().fromJson(reader, POIDetailsResponse.class);
        return poiDetails;
    }
}
