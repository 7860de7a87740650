/*
 * ViewFlipper that overlays a row of page dots after its children are drawn: one 5px circle per
 * child, spaced 14px apart, 15px below the top near the right edge, with the displayed child's dot
 * in a fixed accent color and the rest white.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class ViewFlipperExtended extends ViewFlipper {

    /**
     * One Paint reused for every dot; only its color changes.
     */
    Paint paint = new Paint();

    @SuppressWarnings("UnusedDeclaration")
    public ViewFlipperExtended(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

        // Example: width 300 with 4 children starts at 300 - 21 - 28 = 251, giving dots at 251,
        // 265, 279 and 293.
        float x = getWidth() - 21f - getChildCount() * 14f / 2f;

        canvas.save();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == getDisplayedChild()) {
                paint.setColor(Color.parseColor("#ffdb5a3f"));
                canvas.drawCircle(x, 15, 5, paint);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, 15, 5, paint);
            }

            x += 14;
        }

        canvas.restore();
    }
}
