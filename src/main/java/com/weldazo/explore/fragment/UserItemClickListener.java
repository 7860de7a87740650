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
	final UserReviewsFragment f;

	UserItemClickListener(UserReviewsFragment f) {this.f = f;}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		User user = (User) parent.getAdapter().getItem(pos);
		Intent intent;
		if (UserSessionStore.getLoggedInUser(f.getActivity()) != null && user.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(f.getActivity()).username)) {
			intent = new Intent(f.getActivity(), UserProfileSettings.class);
		} else {
			intent = new Intent(f.getActivity(), UserProfileActivity.class);
			intent.putExtra("user", user);
		}
		f.getActivity().startActivity(intent);
	}
}
