/*
 * Fetches one page of a user's reviews on a worker thread: builds form parameters, opens a stream
 * through HttpUtils and parses the JSON with Gson into UserReviewResponse. It then stores the data
 * on UserReviewsFragment and posts a code to its handler: 0 for no response, 1 for 201, 2 for 101,
 * 3 otherwise. Any exception during the request leaves response null, so it is reported as 0.
 */
package com.weldazo.explore.fragment;

import com.google.gson.Gson;
import com.weldazo.explore.adapter.ReviewsListAdapter;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.request.ApiMarkerB;
import com.weldazo.explore.api.response.UserReviewResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ReviewsLoader implements Runnable{

	final UserReviewsFragment fragment;

	ReviewsLoader(UserReviewsFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public final void run() {
		new ApiMarkerB();
		UserReviewResponse response = null;
		try {
			// request one page of the user's reviews
			String username = fragment.username;
			// Read when the thread runs, so the request uses the page number the handler last
			// advanced to.
			int page = fragment.page;
			String url = Base64Util.getUrl("http://explore-api.example/api/");
			ArrayList params = new ArrayList(5);
			params.add(new BasicNameValuePair("layer", "explore"));
			params.add(new BasicNameValuePair("q", "305"));
			params.add(new BasicNameValuePair("client", "101"));
			params.add(new BasicNameValuePair("key", Base64Util.getKey("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
			// Username and page joined by an asterisk: page 2 for a user named u gives u*2.
			params.add(new BasicNameValuePair("val", username + "*" + page));
			InputStream stream = HttpUtils.openStream(url, params);
			response = new Gson().fromJson(new InputStreamReader(stream), UserReviewResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response == null){
			fragment.handler.sendEmptyMessage(0);
			return;
		}
		else if(response.response == 201){
			// The first successful page goes into a new adapter that the handler attaches; later
			// pages wait in fragment.reviews for the handler to append.
			if(null == fragment.adapter)
				fragment.adapter = new ReviewsListAdapter(fragment.getActivity(), fragment.getActivity(), response.data);
			else fragment.reviews = response.data;
			fragment.handler.sendEmptyMessage(1);
		}else if(response.response == 101){
			fragment.handler.sendEmptyMessage(2);
		}

		else {
			fragment.handler.sendEmptyMessage(3);
			return;
		}
	}
}
