/*
 * Handles a click on a feed item by passing the type, eloc and username fixed at construction to
 * ExploreUtils.handleClickEvent.
 */
package com.weldazo.explore.adapter;

import android.view.View;

import com.weldazo.explore.helpers.ExploreUtils;

final class FeedItemClickListener implements View.OnClickListener {

	final ActivityFeedAdapter adapter;
	final String type;
	final String eloc;
	final String username;

	FeedItemClickListener(ActivityFeedAdapter adapter, String type, String eloc, String username) {
		this.adapter = adapter;
		this.type = type;
		this.eloc = eloc;
		this.username = username;
	}

	@Override
	public final void onClick(View v) {
		// The activity is read from the adapter at click time, not when the listener is built.
		ExploreUtils.handleClickEvent(adapter.fragmentActivity, type, eloc, username);
	}
	
}
