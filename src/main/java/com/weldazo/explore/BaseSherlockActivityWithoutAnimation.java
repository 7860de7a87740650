/*
 * Sherlock fragment activity base that caches the Explore application in app and runs a
 * FlurryAgent session from onStart to onStop. It tells Explore it is in the foreground on resume
 * and in the background on pause. The back key finishes the activity without consulting the
 * fragment back stack, and instance state is never written.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.view.KeyEvent;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.flurry.android.FlurryAgent;

public class BaseSherlockActivityWithoutAnimation extends
		SherlockFragmentActivity {

	public Explore app = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException unless the running Application is an Explore.
		app = (Explore) getApplication();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setCaptureUncaughtExceptions(true);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// State is deliberately not saved.
	}

	@Override
	protected void onResume() {
		super.onResume();

		Explore.setForeground();

	}

	@Override
	protected void onPause() {
		super.onPause();

		Explore.setBackground();
	}

	@Override
	public void finish() {
		super.finish();
	}

}
