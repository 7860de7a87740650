package com.weldazo.explore.fragment;

import com.weldazo.explore.adapter.ActivityFeedAdapter;
import com.weldazo.explore.api.request.ActivityApi;
import com.weldazo.explore.api.response.ActivityResponse;

final class ActivitiesLoader implements Runnable {

	final FeedFragment f;

	ActivitiesLoader(FeedFragment f) {
		this.f = f;

	}

	@Override
	public final void run() {
		ActivityApi api = new ActivityApi();
		ActivityResponse response = null;
		try {
			response = api.fetchActivity(f.loadState);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response == null){
			f.handler.sendEmptyMessage(0);
			return;
		}
		else if(response.response == 201){
			if(null == f.adapter){
				f.adapter = new ActivityFeedAdapter(f.getActivity(), response.data);
			}
			else f.activities = response.data;
			f.handler.sendEmptyMessage(1);
		}else if(response.response == 101){
			f.handler.sendEmptyMessage(2);
		}

		else {
			f.handler.sendEmptyMessage(3);
			return;
		}
	}
}
