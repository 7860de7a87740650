/*
 * Pauses the showcase timer while the button is pressed. A press removes the fragment's pending
 * runnable from its handler, and a release posts it again after 5000 ms. Returning false leaves
 * the event for the click listener.
 */
package com.weldazo.explore.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ShowcaseTouchListener implements View.OnTouchListener {
	
	final ShowcaseFragment fragment;

	ShowcaseTouchListener(ShowcaseFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.handler.removeCallbacks(fragment.resumeRunnable);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.handler.postDelayed(fragment.resumeRunnable, 5000);
		}
		return false;
	}

}
