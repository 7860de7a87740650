package com.weldazo.custom.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of CustomTouchScrollView: a scroll counts only when it is more vertical than
 * horizontal, so the scroll view leaves sideways swipes to its children (pagers, sliders).
 */
final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CustomTouchScrollView scrollView;

	ScrollGestureListener(CustomTouchScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
