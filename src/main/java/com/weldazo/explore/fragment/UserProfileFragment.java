/*
 * Shows the current user's profile screen, or a prompt to log in or register when no session
 * exists. onCreateView inflates the layout but returns a separate progress view, and
 * onActivityCreated passes the layout to setContentView. onResume checks UserSessionStore on each
 * resume and switches the visible layout. Clicks on the login, register, Facebook and Google
 * buttons open CommonActivity with an intent_type extra naming the route.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.weldazo.explore.CommonActivity;
import com.weldazo.explore.EditUserProfileActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.UserSessionStore;

public class UserProfileFragment extends BaseDetailFragment implements View.OnClickListener{

	/** Static variables */
	private static final String logTag = UserProfileFragment.class.getSimpleName();

	/** Not Static variable */
	int pageType = 1;
	/**
	 * Returned by getTitle and replaceable through setTitle.
	 */
	String title = "Profile";

	private View rootView;
	private View profileLayout;
	private View notLoggedInLayout;

	/** The view for "try again" button */
	private View retryView;

	private SharedPreferences preferences;


	/**
	 * Read once in onCreate; null when no one is logged in.
	 */
	private User user;

	private boolean initialized = false;

	/** empty Public constructor */
	public UserProfileFragment() {}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView exists by now because onCreateView runs before onActivityCreated.
		this.setContentView(rootView);
		this.setEmptyText(R.string.something_went_wrong);
		preferences = getActivity().getSharedPreferences(
				"pref", Context.MODE_PRIVATE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);
		user = UserSessionStore.getLoggedInUser(getActivity());
	}

	/** 
	 * All the views should get inflated here.
	 * Initialization of views can be done in onActivityCreated()
	 * @return the view for the progress layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		//	inflate views
		rootView = inflater.inflate(R.layout.user_profile_me, container, false);
		View v = rootView;
		profileLayout = v.findViewById(R.id.main_profile_layout_me);
		// Hidden at inflation; onResume decides what shows.
		profileLayout.setVisibility(View.INVISIBLE);
		notLoggedInLayout = v.findViewById(R.id.not_logged_in_layout);
		v.findViewById(R.id.facebookButton).setOnClickListener(this);
		v.findViewById(R.id.googleButton).setOnClickListener(this);
		// The Google button is hidden on Amazon devices and whenever the Atlas provider flag is
		// set.
		if(Build.MANUFACTURER.equalsIgnoreCase("Amazon") || 
				ExploreUtils.useAtlasProvider){
			v.findViewById(R.id.googleButton).setVisibility(View.GONE);
		}
		v.findViewById(R.id.move_to_login).setOnClickListener(this);
		v.findViewById(R.id.move_to_register).setOnClickListener(this);

		// This progress view becomes the fragment's root, and the profile layout is handed to it
		// later through setContentView.
		View progressView = inflater.inflate(R.layout.fragment_custom_progress, container, false);
		retryView = progressView.findViewById(R.id.try_againButton);
		// Hidden here, and nothing in this fragment shows it again.
		retryView.setVisibility(View.GONE);
		setHasOptionsMenu(true);
		return progressView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rechecked on every resume, so logging in or out in another screen takes effect on
		// return.
		if(UserSessionStore.getLoggedInUser(getActivity()) != null){
			profileLayout.setVisibility(View.GONE);
			notLoggedInLayout.setVisibility(View.GONE);
		}
		else{
			// With no session only the login prompt is visible, and content is marked shown and
			// non-empty so the progress view gives way to it.
			rootView.setBackgroundResource(R.color.actionbar_bg_color_alternate);
			profileLayout.setVisibility(View.GONE);
			notLoggedInLayout.setVisibility(View.VISIBLE);
			setContentEmpty(false);
			setContentShown(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Handles the click events for this fragment's views.
	 * Was required to implement OnClickListener
	 */
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// The four sign-in and navigation buttons share one path; the edit button opens the
		// profile editor directly.
		switch (vid) {
		case R.id.move_to_login:
		case R.id.move_to_register:
		case R.id.googleButton:
		case R.id.facebookButton:{
			startCommonActivity(vid);
		}break;
		case R.id.edit_profileButton:{
			Intent intent = new Intent(getActivity(), EditUserProfileActivity.class);
			startActivity(intent);
		}break;
		}
	}

	/**
	 * Used to start common activity.
	 * @param vid id of the clicked view, selects the intent type
	 */
	private void startCommonActivity(int vid) {
		// intent_type tells CommonActivity which flow to start: 1 Facebook, 2 Google, 3 login, 4
		// register. Any other id starts it with no extra, though onClick passes only these four.
		Intent intent = new Intent(getActivity(), CommonActivity.class);
		switch (vid) {
		case R.id.facebookButton:
		{intent.putExtra("intent_type", 1);break;}
		case R.id.googleButton:
		{intent.putExtra("intent_type", 2);break;}
		case R.id.move_to_login:
		{intent.putExtra("intent_type", 3);break;}
		case R.id.move_to_register:
		{intent.putExtra("intent_type", 4);break;}
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates this fragment's menu before deferring to the base class.
		inflater.inflate(R.menu.user_profile_me_fragment_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}
	
}
