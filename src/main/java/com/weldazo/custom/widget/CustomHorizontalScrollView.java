/*
 * A horizontal scroll view that asks its parent not to intercept further touches once a move event
 * reaches it, so an enclosing container cannot take over the horizontal drag.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        // onTouchEvent runs on every event passed to interception, even when the superclass
        // declines it, so the move check can claim the gesture early. The view intercepts only
        // when both calls return true.
        return (this.onTouchEvent(ev)) && result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

}
