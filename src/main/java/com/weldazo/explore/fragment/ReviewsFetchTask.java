/*
 * Fetches one page of reviews for the fragment's place over HTTP, parses the JSON with Gson into a
 * PlaceReviewResponse and reports the outcome to the fragment's handler as a numeric message. It
 * runs on the thread started by loadReviews.
 */
package com.weldazo.explore.fragment;

import com.google.gson.Gson;
import com.weldazo.explore.adapter.ReviewsAdapter;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.request.ApiMarkerF;
import com.weldazo.explore.api.response.PlaceReviewResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ReviewsFetchTask implements Runnable {
	private final PlaceReviewsFragment fragment;


	ReviewsFetchTask(PlaceReviewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Stays null if any step throws, which sends message 0.
		PlaceReviewResponse placeReviewResponse = null;
		new ApiMarkerF();
		try {
			String placeId = fragment.placeId;
			int page = fragment.page;

			String baseUrl = Base64Util.identityCopy("http://geo.example/api/");
			ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>(5);
			list.add(new BasicNameValuePair("layer", "explore"));
			list.add(new BasicNameValuePair("q", "503"));
			list.add(new BasicNameValuePair("client", "101"));
			list.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
			// Place id and page joined by '*', e.g. id "AB12" and page 2 give "AB12*2".
			list.add(new BasicNameValuePair("val", placeId + '*' + page));
			InputStream stream = HttpUtils.openStream(baseUrl, list);
			placeReviewResponse = new Gson().fromJson(new InputStreamReader(stream), PlaceReviewResponse.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null gives 0, response code 201 gives 1, 101 gives 2, any other code gives 3.
		if (placeReviewResponse == null)
			fragment.handler.sendEmptyMessage(0);
		else if (placeReviewResponse.response == 201) {
			// The first successful page creates the adapter; later pages go into fragment.reviews
			// and leave the adapter as it is.
			if (fragment.adapter == null) {
				fragment.adapter = new ReviewsAdapter(fragment.getActivity(),
						placeReviewResponse.data);
			} else {
				fragment.reviews = placeReviewResponse.data;
			}
			fragment.handler.sendEmptyMessage(1);
		} else if (placeReviewResponse.response == 101) {
			fragment.handler.sendEmptyMessage(2);
		} else
			fragment.handler.sendEmptyMessage(3);
	}
}
