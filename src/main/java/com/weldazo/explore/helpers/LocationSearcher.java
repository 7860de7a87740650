/*
 * Sends a free-text query to a geocoding endpoint with a blocking GET through
 * HttpHelper.fetchStream. Gson parses the reply, and the code sorts it into an ElocationData: an
 * exact hit, a list of candidates, or no match. Callers must keep it off the main thread and
 * handle a null return.
 */
package com.weldazo.explore.helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.AlternateChildAlternate;
import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.api.model.ElocationData;
import com.weldazo.explore.api.response.AlternateResponse;
import com.weldazo.http.HttpHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

public class LocationSearcher {

	private static final String TAG = LocationSearcher.class.getSimpleName();

	/**
	 * Type 0 means an exact hit. Its list holds every item up to and including the first "exact"
	 * one: data [near, exact, near] yields [near, exact]. Type 2 means only non-exact candidates
	 * were found, and type 1 means no data. Any exception, such as a null query, a null stream
	 * from a failed fetch, or a reply without data, returns null.
	 */
	public static ElocationData searchLocation(String query) {
		ElocationData result = new ElocationData();
		try {

			String searchUrl = Base64Util.identityCopy("http://geo.example/v1.0/common.php?layer=common&p=123&q=geo&key=YOUR_GEO_API_KEY");
			StringBuilder builder = new StringBuilder(searchUrl);
			// The query is UTF-8 URL-encoded and appended straight after the base URL's last
			// parameter.
			builder.append(URLEncoder.encode(query, "utf8"));
			Log.e(TAG, builder.toString());
			InputStream stream = HttpHelper.fetchStream(builder.toString());
			InputStreamReader reader = new InputStreamReader(stream);
			Gson gson = new Gson();
			AlternateResponse response;
			try {
				response = gson.fromJson(reader, AlternateResponse.class);
			} finally {
				reader.close();
			}
			ArrayList<ElocationAuto> matches = new ArrayList<ElocationAuto>(response.data.size());
			for (AlternateChildAlternate alternateChild : response.data) {
				if (alternateChild.list.getType().equals("exact")) {
					matches.add(alternateChild.list);
					result.seteLocations(matches);
					result.setType(0);
					return result;
				} else {
					matches.add(alternateChild.list);
				}
			}
			if (matches.size() > 0) {
				result.seteLocations(matches);
				result.setType(2);
			}
			else {
				result.setType(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
