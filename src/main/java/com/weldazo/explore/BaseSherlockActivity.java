package com.weldazo.explore;

import android.os.Bundle;

/**
 * BaseSherlockActivityWithoutAnimation plus a fade when a screen opens and when it finishes.
 * A subclass that wants no transition on leaving calls overridePendingTransition(0, 0) after
 * finish().
 */
public class BaseSherlockActivity extends BaseSherlockActivityWithoutAnimation {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
