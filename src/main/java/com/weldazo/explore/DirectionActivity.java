/*
 * Builds a directions screen. The action bar shows a custom header that reads the directions label
 * followed by the "poiname" intent extra, and the body shows a location search fragment. Each
 * resume posts a route runnable to run 300 ms later, and each pause pauses the tracker built in
 * onCreate.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.BaseFragment;
import com.geo.location.tracker.api.LocationCallback;
import com.tracking.client.core.api.Tracker;
import com.tracking.client.core.api.TrackerBuilder;
import com.weldazo.explore.fragment.LocationSearchFragment;

public class DirectionActivity extends ActivityInTabSherlock {
	LocationCallback callback = new DirectionLocationListener(this);
	/**
	 * Static, so all instances share one tracker. Each onCreate replaces it, and onPause pauses
	 * whichever tracker was built last.
	 */
	static Tracker tracker;
	BaseFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		tracker = new TrackerBuilder(this).build();
		actionBar.setLogo(R.color.transparent);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View headerView = getLayoutInflater().inflate(
				R.layout.abs_header_layout, null);
		TextView titleView = (TextView) headerView.findViewById(R.id.title);
		headerView
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setText(getString(R.string.directions)
				+ " to "
				+ getIntent().getStringExtra("poiname"));
		actionBar.setCustomView(headerView);
		fragment = new LocationSearchFragment();
		showFragment(fragment);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on the main thread, so this Handler is bound to the main looper. The
		// runnable therefore runs on the UI thread about 300 ms after every resume, not only the
		// first one.
		new Handler().postDelayed(new DirectionRouteRunnable(this), 300);
	}

	@Override
	protected void onPause() {
		super.onPause();
		tracker.pause();
	}
}
