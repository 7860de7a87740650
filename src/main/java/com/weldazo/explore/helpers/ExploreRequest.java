/*
 * Sends an asynchronous GET to the explore layer for one place id, with fixed layer, query, client
 * and key parameters. The outcome reaches the caller's ResultCallback through
 * ExploreResponseHandler, which also shows a loading dialog on the given activity.
 */
package com.weldazo.explore.helpers;

import android.support.v4.app.FragmentActivity;

import com.weldazo.ResultCallback;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.http.AsyncHttpClient;
import com.weldazo.explore.http.RequestParams;

public class ExploreRequest {

	public static final String TAG = ExploreRequest.class.getSimpleName();

	public static void postExploreRequest(final FragmentActivity activity,
			String placeId, ResultCallback callback) {
		final RequestParams params = new RequestParams();
		params.put("layer", "explore");
		params.put("q", "404");
		params.put("client", "101");
		params.put("key",
				Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz"));
		// The place id travels as the val parameter.
		params.put("val", placeId);
		new StringBuilder("RequestParams= ").append(params.toString());
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.get(Base64Util.identityCopy("http://maps.example/api/"),
				params, new ExploreResponseHandler(activity, callback));

	}
}
