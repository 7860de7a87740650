/*
 * SeekBar shown vertically with its maximum at the top. Measure and size callbacks swap width and
 * height so the superclass lays out an ordinary horizontal bar along the view's height, onDraw
 * rotates the canvas a quarter turn to show it upright, and onTouchEvent maps touch height
 * straight to progress.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }
    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped sizes make the horizontal track length equal to the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 and then translating by -height maps the horizontal drawing onto the
        // view so the bar's start sits at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: max 100, height 400, touch y 100 gives 100 - 25 = 75; touches outside
                // the view give values beyond 0..max, which setProgress clamps.
                this.setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Re-runs the swapped size update so the superclass recomputes the thumb position
                // for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            default:
                break;
        }
        return true;
    }

}
