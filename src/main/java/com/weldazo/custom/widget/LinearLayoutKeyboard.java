/*
 * A LinearLayout that, on each measure while a listener is set, compares the height it is offered
 * with its previously measured height. It reports the soft keyboard as shown when that space has
 * shrunk, and as hidden otherwise.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutKeyboard extends LinearLayout {

    private KeyboardListener keyboardListener;

    public LinearLayoutKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutKeyboard(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.keyboardListener != null) {
            int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Read before super.onMeasure, so this is the previous pass's result. On the first
            // pass it is 0, which reports hidden. Example: last measured at 1800 px and now
            // offered 1000 px gives onKeyboardShown.
            final int actualHeight = getMeasuredHeight();
            // Equal or larger offered heights all report hidden, so the listener is called on
            // every measure pass, not only when the state changes.
            if (actualHeight > proposedHeight) 
                this.keyboardListener.onKeyboardShown();
            else 
                this.keyboardListener.onKeyboardHidden();
            
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

}
