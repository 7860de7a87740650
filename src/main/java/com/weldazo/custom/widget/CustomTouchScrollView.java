/*
 * A vertical scroll view with fading edges turned off. It takes a touch away from its children
 * only when its own interception rule and a gesture detector built with ScrollGestureListener both
 * agree.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomTouchScrollView extends ScrollView {
	
    private GestureDetector gestureDetector;

	public CustomTouchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener( this ));
        setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Because && short-circuits, the detector sees an event only when the superclass wants to
		// intercept it.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}
}
