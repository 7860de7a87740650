/*
 * Fetches the next page of the activity feed off the main thread and reports the result to the
 * fragment's handler as a code: 0 when no response arrived, 1 after storing data for response 201,
 * 2 for 101, 3 otherwise.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.adapter.ActivityFeedAdapter;
import com.weldazo.explore.api.request.ActivityApi;
import com.weldazo.explore.api.response.ActivityResponse;

final class ActivitiesLoader implements Runnable {

	final FeedFragment fragment;

	ActivitiesLoader(FeedFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void run() {
		ActivityApi api = new ActivityApi();
		ActivityResponse response = null;
		try {
			response = api.fetchActivity(fragment.nextPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response == null){
			fragment.handler.sendEmptyMessage(0);
			return;
		}
		else if(response.response == 201){
			// The first successful page builds the adapter; later pages only replace
			// fragment.activities.
			if(null == fragment.adapter){
				fragment.adapter = new ActivityFeedAdapter(fragment.getActivity(), response.data);
			}
			else fragment.activities = response.data;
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
