/*
 * SeekBar shown vertically with its start at the top. Measure and size callbacks swap width and
 * height so the superclass lays out a horizontal bar along the view's height, onDraw rotates the
 * canvas a quarter turn clockwise, and onTouchEvent sets progress growing downward with the touch.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBarReverse extends SeekBar {

    public VerticalSeekBarReverse(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public VerticalSeekBarReverse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    @Override
    protected void onDraw(Canvas c) {
        // Rotating by 90 and translating by -width maps the horizontal drawing onto the view so
        // the bar's start sits at the top.
        c.rotate(90);
        c.translate(0, -getWidth());

        super.onDraw(c);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // If the ProgressBar is disabled then it does not respond
            // to the touch input
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress is max*y/height. Example: max 100, height 400, y 100 gives 25.
                this.setProgress((int) (getMax() * event.getY() / getHeight()));
                // Re-runs the swapped size update so the thumb is repositioned for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            default:
                break;
        }
        return true;
    }

}
