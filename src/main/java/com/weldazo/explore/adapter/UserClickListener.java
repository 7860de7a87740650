/*
 * Opens UserProfileActivity for the tapped user, passing only the username extra. CLEAR_TOP clears
 * any activities above an existing profile screen in the task.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.view.View;

import com.weldazo.explore.UserProfileActivity;
import com.weldazo.explore.api.model.User;

final class UserClickListener implements View.OnClickListener {

	final UserListAdapter adapter;
	final User user;
	
	UserClickListener(UserListAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("username", user.username);
		adapter.activity.startActivity(intent);
	}
}
