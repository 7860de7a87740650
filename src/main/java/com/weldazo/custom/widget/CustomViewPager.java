package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that leaves a gesture alone when it starts on the image slider inside one of its
 * pages (the view with the id given to setSliderId), so swiping the slider does not switch pages.
 */
public class CustomViewPager extends ViewPager {

	private int sliderId = View.NO_ID;
	private boolean touchOnSlider;
	private final Rect sliderRect = new Rect();

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setSliderId(int id) {
		sliderId = id;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View slider = findViewById(sliderId);
			touchOnSlider = slider != null && slider.isShown()
					&& slider.getGlobalVisibleRect(sliderRect)
					&& sliderRect.contains((int) event.getRawX(), (int) event.getRawY());
		}
		return !touchOnSlider && super.onInterceptTouchEvent(event);
	}
}
