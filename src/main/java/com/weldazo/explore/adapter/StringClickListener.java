package com.weldazo.explore.adapter;

import android.view.View;

final class StringClickListener implements View.OnClickListener {

	final String value;
	final ActivityFeedAdapter callback;

	StringClickListener(ActivityFeedAdapter activityFeedAdapter, String value) {
		this.callback = activityFeedAdapter;
		this.value = value;
	}

	@Override
	public final void onClick(View v) {
		callback.openUserProfile(value);
	}

}
