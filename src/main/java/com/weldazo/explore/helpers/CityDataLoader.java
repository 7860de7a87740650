/*
 * Fetches a city list with a form POST and caches it in the private "city" preferences file, along
 * with the time it was stored, when the JSON reply's "response" field equals 201. Any other reply
 * wipes that file. The class is a Runnable that ExploreUtils.fetchCityData starts on a new thread.
 */
package com.weldazo.explore.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldazo.ResultCallback;
import com.weldazo.explore.api.HttpConnection;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class CityDataLoader implements Runnable {

	final Context context;
	/**
	 * The only constructor sets this to null, so every onResult call below is guarded by a null
	 * check.
	 */
	final ResultCallback callback;

	CityDataLoader(Context context) {
		this.context = context;
		this.callback = null;
	}

	@Override
	public final void run() {
		try {

            // The editor is opened before the request so that the success branch and the wipe
            // branch both write to the same file.
            SharedPreferences.Editor cityPrefs = context.getSharedPreferences("city", Context.MODE_PRIVATE).edit();
            List<NameValuePair> params = new ArrayList<NameValuePair>(1);
            params.add(new BasicNameValuePair("val", "city"));
			String url = Base64Util.identityCopy("https://papi.example/api/index.php?layer=explore&q=406&client=101&key=YOUR_EXPLORE_API_KEY");
			HttpConnection connection = new HttpConnection();
			connection.execute(url, params);
			String cityList = connection.getResponseText();
			connection.close();
			new StringBuilder().append(cityList);
			// Checking for null first sends an empty read to the wipe branch. A body that is not
			// JSON, or has no "response" key, throws into the catch below, which leaves the stored
			// data as it was.
			if (cityList != null && new JSONObject(cityList).getInt("response") == 201) {
				cityPrefs.putString("city_data", cityList);
				cityPrefs.putLong("city_data_time", new Date().getTime());
				cityPrefs.commit();
                if(callback != null) callback.onResult(1);
			} else {
				cityPrefs.clear().commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// -1 marks failure here, against 1 for success above.
			if(callback != null) callback.onResult(-1);
		}
	}
}
