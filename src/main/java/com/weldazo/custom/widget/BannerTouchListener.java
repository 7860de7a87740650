/*
 * Touch listener that, on ACTION_DOWN over a ViewGroup, tells that group's ancestors not to
 * intercept the rest of the gesture, so an enclosing scrolling parent does not take over the
 * swipe.
 */
package com.weldazo.custom.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class BannerTouchListener implements View.OnTouchListener {
    final BannerViewPager pager;

    BannerTouchListener(final BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v instanceof ViewGroup) {
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                }
        }

        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
