/*
 * Opens the profile of the username fixed at construction by calling the adapter's openUserProfile
 * on each click.
 */
package com.weldazo.explore.adapter;

import android.view.View;

final class UserPhotoClickListener implements View.OnClickListener {

	final String username;
	final ActivityFeedAdapter adapter;

	UserPhotoClickListener(ActivityFeedAdapter adapter, String username) {
		this.adapter = adapter;
		this.username = username;
	}

	@Override
	public final void onClick(View v) {
		adapter.openUserProfile(username);
	}

}
