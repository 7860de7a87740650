/*
 * Searches points of interest by category and page. It builds form parameters, posts them with the
 * auth value through HttpHelper.postForm, and parses the JSON reply with Gson into a POIResponse.
 * The result list of that response is what the method returns. A location is added only when the
 * point has both coordinates non-zero; it is sent as the Base64 text of "lat+lng" in degrees.
 */
package com.weldazo.poi;

import android.util.Base64;

import com.google.gson.Gson;
import com.weldazo.http.HttpHelper;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.poi.model.POIResponse;
import com.weldazo.util.GeoPoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PoiFetcher {

    private static final String TAG = PoiFetcher.class.getSimpleName();


    /**
     * Searches POIs of a category around a point.
     *
     * @return the found POIs, or null when there is no response
     */
    public static List<POIExtended> searchPois(String baseUrl, String auth, GeoPoint point, String category, int page) throws IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("code", category));
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        // A latitude or longitude of exactly zero counts as no location, so the geo parameter is
        // left out entirely.
        if (point.getLatitudeE6() != 0 && point.getLongitudeE6() != 0) {
            // E6 integers become degrees, for example latitudeE6 28613900 gives 28.6139; the two
            // values are joined by a literal plus sign.
            String geoPoint = point.getLatitudeE6() / 1e6 + "+" + point.getLongitudeE6() / 1e6;
            byte[] bytes = Base64.encode(geoPoint.getBytes(), Base64.DEFAULT);
            String stringValue = new String(bytes);

            //Remove the last character of string, since it is added by the function Base64.encode().
            String gpoint = stringValue.substring(0, stringValue.length() - 1);
            params.add(new BasicNameValuePair("geo", gpoint));
        }

        InputStream res = HttpHelper.postForm(baseUrl, params, auth);
        // A null stream means there was no response, which leads to the null return below.
        if (res != null) {
            Gson gson = new Gson();
            Reader reader = new InputStreamReader(res);
            POIResponse poiRes = gson.fromJson(reader, POIResponse.class);
            reader.close();
            // The parsed list is returned as is, so a reply without a result field also yields
            // null here.
            return poiRes.result;
        }

        return null;
    }


}
