/*
 * ViewPager whose swiping can be switched off: while swipeEnabled is false it neither intercepts
 * nor consumes touches, so pages never change by dragging and the events go to other views.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UserViewPager extends ViewPager {

    /**
     * Starts true in the constructor; nothing in this class changes it.
     */
    private boolean swipeEnabled;

    public UserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }
}
