/*
 * Abstract tab activity base on the Facebook-enabled fragment activity, hosting one fragment at a
 * time in R.id.content. showFragment replaces the shown fragment and pushes that change onto the
 * back stack. The back key pops while more than one entry is stacked and finishes the activity
 * otherwise.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.weldazo.facebookconnect.ui.EasyFacebookFragmentActivity;

public abstract class ActivityInTabAddPin extends
		EasyFacebookFragmentActivity {

	public Fragment currentFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_in_tab);
	}

	public final void showFragment(Fragment fragment) {
		// Only showFragment sets this; popping the back stack leaves it unchanged.
		currentFragment = fragment;
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.content, fragment);

			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FragmentManager fm = getSupportFragmentManager();
			boolean pop = fm.getBackStackEntryCount() > 1;
			if (pop) {
				super.onBackPressed();
			} else {
				super.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
