/*
 * Wraps another drawable and draws it shifted up and left by an offset that is multiplied by a
 * per-instance scale, passing alpha, color filter, state, padding and opacity through to that
 * inner drawable. setOffset stores the offset already scaled. draw translates the canvas by the
 * negative offset, draws the inner drawable, then translates back. When bounds change, the inner
 * drawable is pinned to the outer bounds' top-left corner with its own fixed width and height,
 * while the wrapper itself reports zero intrinsic and minimum size.
 */
package com.weldazo.parallax.drawable;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws a wrapped drawable shifted by a scaled offset.
 */
final public class TranslatedDrawable extends Drawable {
    private Drawable drawable;
    /**
     * Multiplier applied once in setOffset, so draw uses the stored values unchanged. For example,
     * with scale 0.5, setOffset(100, 40) makes draw translate by (-50, -20).
     */
    private float    scale;
    private int      width;
    private int      height;
    private float    offsetX = 0;
    private float    offsetY = 0;

    public TranslatedDrawable(Drawable drawable, float scale) {
        this.drawable = drawable;
        this.scale = scale;
        this.width = drawable.getIntrinsicWidth();
        this.height = drawable.getIntrinsicHeight();
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        // Only the origin follows the new bounds; the inner drawable keeps width by height however
        // large the outer bounds are.
        drawable.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        drawable.draw(canvas);
        // Reverses the earlier translation, so the caller gets the canvas back in the state it
        // passed in.
        canvas.translate(offsetX, offsetY);
    }

    @Override
    public final void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }

    @Override
    public final int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public final boolean setState(int[] stateSet) {
        super.setState(stateSet);
        return drawable.setState(stateSet);
    }

    @Override
    public final ConstantState getConstantState() {
        return drawable.getConstantState();
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
        drawable.invalidateSelf();
    }

    @Override
    public final int getIntrinsicHeight() {
        return 0;
    }

    @Override
    public final int getIntrinsicWidth() {
        return 0;
    }

    @Override
    public final int getMinimumWidth() {
        return 0;
    }

    @Override
    public final int getMinimumHeight() {
        return 0;
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public final boolean isStateful() {
        return drawable.isStateful();
    }

    @TargetApi(11)
    @Override
    public final void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    public final int[] getState() {
        return drawable.getState();
    }

    @Override
    public final Drawable mutate() {
        drawable = drawable.mutate();
        return this;
    }
}
