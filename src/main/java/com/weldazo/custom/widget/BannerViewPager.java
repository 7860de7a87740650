package com.weldazo.custom.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for a banner placed inside another scrolling or paging view: once a touch starts on
 * it, BannerTouchListener stops its parents from taking over the swipe.
 */
public class BannerViewPager extends ViewPager {

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new BannerTouchListener(this));
	}
}
