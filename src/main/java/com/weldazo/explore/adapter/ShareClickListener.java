package com.weldazo.explore.adapter;

import android.view.View;

import com.weldazo.explore.helpers.ExploreUtils;

final class ShareClickListener implements View.OnClickListener {

	final ActivityFeedAdapter callback;
	final String title;
	final String url;
	final String message;

	ShareClickListener(ActivityFeedAdapter callback, String title, String url, String msg) {
		this.callback = callback;
		this.title = title;
		this.url = url;
		this.message = msg;
	}

	@Override
	public final void onClick(View v) {
		ExploreUtils.handleClickEvent(callback.fragmentActivity, title, url, message);
	}
	
}
