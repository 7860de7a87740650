/*
 * Opens a profile when a list row is clicked. The row's User is compared case-insensitively with
 * the logged-in user; a match opens UserProfileSettings, and anyone else opens UserProfileActivity
 * with the User passed as the user extra.
 */
package com.weldazo.explore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.explore.UserProfileActivity;
import com.weldazo.explore.UserProfileSettings;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.helpers.UserSessionStore;

final class UserItemClickListener implements AdapterView.OnItemClickListener
{
	/** the containing fragment */
	final UserReviewsFragment fragment;

	UserItemClickListener(UserReviewsFragment fragment) {this.fragment = fragment;}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// The cast requires the list adapter to return User items.
		User user = (User) parent.getAdapter().getItem(pos);
		Intent intent;
		// The null check covers the no-session case before username is read.
		if (UserSessionStore.getLoggedInUser(fragment.getActivity()) != null && user.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(fragment.getActivity()).username)) {
			intent = new Intent(fragment.getActivity(), UserProfileSettings.class);
		} else {
			intent = new Intent(fragment.getActivity(), UserProfileActivity.class);
			intent.putExtra("user", user);
		}
		fragment.getActivity().startActivity(intent);
	}
}
