/*
 * Draws the ImageView's drawable as a circle with a stroked border and shadow, and turns
 * touches inside that circle into clicks. The two-argument constructor reads colors, sizes and an
 * optional click method name from XML. onDraw rebuilds a square cachedBitmap of side diameter on
 * every pass, masks the image into it, then strokes the border, tinting it while pressed.
 * onTouchEvent feeds handleTouch, which measures distance from the cachedBitmap centre, so touches
 * before the first draw are ignored. A release inside the circle calls the
 * ClickMethodHandler built from the XML method name.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldazo.explore.R;

/**
 * Image view that shows its drawable in a circular shape and only reacts to
 * clicks inside that circle.
 * <p/>
 * Note:
 * setOnClickListener is not supported; the click handler method is named through
 * the view's XML attributes instead.
 */
public class RoundedImageView extends ImageView {

    /**
     * Shadow blur radius in pixels; the image rect and the border rect are both inset by it so the
     * shadow stays inside the bitmap.
     */
    private float shadowRadius = 0f;
    private float borderWidth = 0f;
    private int borderColor = Color.BLACK;
    private int pressedColor = Color.WHITE;
    private int shadowColor = Color.WHITE;
    /**
     * Side of the square output bitmap in pixels; 0 from XML makes the first onDraw replace it
     * with the smaller view dimension, and that value is kept on later draws.
     */
    private int diameter;

    /**
     * Recreated on every onDraw; handleTouch reads its width and height for the circle centre, so
     * it is null until the view has drawn once.
     */
    private Bitmap cachedBitmap;
    private Paint paint;

    private float scale = 1f;
    private Rect srcRect;
    private RectF dstRect;
    private RectF borderRect;
    private Path clipPath;

    /**
     * Written only through the overridden setPressed; onDraw reads it to choose the tint fill and
     * the border color.
     */
    private boolean pressed;
    private boolean touchInside;
    /**
     * True only between a release inside the circle and the click delivery that immediately
     * follows it.
     */
    private boolean armed;
    /**
     * When true, every touch step requests a redraw so the pressed tint shows at once; otherwise
     * it appears only on a redraw caused elsewhere.
     */
    private boolean invalidateOnTouch;

    private OnViewClickListener clickListener;

    /**
     * Only this constructor reads the attributes and creates a click handler; without a method
     * name clickListener stays null and releases do nothing.
     */
    public RoundedImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);

        // Get the click handler name, colors and sizes from the XML attributes
        String clickMethodName = styleAttributes.getString(R.styleable.CircularImageView_civ6_clickMethod);
        // Border, shadow and pressed colors all fall back to white; border width is read as a
        // plain float defaulting to 0.1, not as a dimension.
        borderColor = styleAttributes.getColor(R.styleable.CircularImageView_civ0_borderColor, Color.WHITE);
        shadowColor = styleAttributes.getColor(R.styleable.CircularImageView_civ2_shadowColor, Color.WHITE);
        pressedColor = styleAttributes.getColor(R.styleable.CircularImageView_civ1_pressedColor, Color.WHITE);
        borderWidth = styleAttributes.getFloat(R.styleable.CircularImageView_civ3_borderWidth, 0.1f);
        shadowRadius = styleAttributes.getFloat(R.styleable.CircularImageView_civ4_shadowRadius, 0f);
        // Read as whole pixels; 0 means onDraw fits the circle to the smaller view side.
        diameter = styleAttributes.getDimensionPixelOffset(R.styleable.CircularImageView_civ5_diameter, 0);
        invalidateOnTouch = styleAttributes.getBoolean(R.styleable.CircularImageView_civ7_invalidateOnTouch, false);

        if (clickMethodName != null) {
            clickListener = new ClickMethodHandler(this, clickMethodName);
        }

        // Recycled only after every read, since the TypedArray must not be used afterwards.
        styleAttributes.recycle();
    }

    /**
     * Reads no attributes, so fields keep their declared defaults and there is no click handler.
     */
    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final Drawable drawable = getDrawable();
        // Nothing is drawn with no drawable or before layout has given the view a size;
        // cachedBitmap then stays as it was.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // A BitmapDrawable gives its bitmap; any other type is drawn into one of the view's size.
        final Bitmap preloadedBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
                : Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (!(drawable instanceof BitmapDrawable)) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(new Canvas(preloadedBitmap));
        }
        // Works on a mutable ARGB_8888 copy, which is recycled at the end, leaving the drawable's
        // own bitmap untouched.
        final Bitmap originalBitmap = preloadedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        //Check the diameter
        diameter = 0 == diameter ? (getWidth() > getHeight()) ? getHeight() : getWidth() : diameter;

        //Start with a bitmap
        cachedBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);

        //Set bitmap to canvas
        final Canvas bitmapCanvas = new Canvas(cachedBitmap);

        final int width = originalBitmap.getWidth();
        final int height = originalBitmap.getHeight();

        // Crops the source to its centred square: a 400x300 image gives clippedSize 300, x 50, y
        // 0, so the source rect is (50,0,350,300).
        final int clippedSize = (width < height) ? width : height;
        final int x = (width - clippedSize) / 2;
        final int y = (height - clippedSize) / 2;
        final Rect srcBitmapRect = new Rect(x, y, x + clippedSize, y + clippedSize);
        // Example: diameter 200, border width 4 and shadow radius 3 shrink this to (5,5,195,195)
        // after the two insets below.
        final RectF dstBitmapRect = new RectF(0, 0, diameter, diameter);

        // adjust rectangle for border (give it a little breathing room)
        dstBitmapRect.inset(borderWidth / 2, borderWidth / 2);

        // adjust rectangle for shadow (we don't want it to be cut off)
        dstBitmapRect.inset(shadowRadius, shadowRadius);

        // draw the bitmap in a circular fashion
        final Path maskPath = new Path();
        maskPath.addArc(dstBitmapRect, 0, 360);

        //Some nice anti-aliasing
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        // fill the circular mask
        bitmapCanvas.drawPath(maskPath, paint);
        // The opaque circle is drawn first; SRC_ATOP then keeps image pixels only where the circle
        // already is, which produces the round crop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // draw the image inside the mask
        bitmapCanvas.drawBitmap(originalBitmap, srcBitmapRect, dstBitmapRect, paint);
        // Cleared so the pressed fill and border stroke draw over the image normally.
        paint.setXfermode(null);

        // border geometry
        scale = 1f;
        srcRect = new Rect(0, 0, diameter, diameter);
        dstRect = new RectF(0, 0, diameter, diameter);

        borderRect = new RectF(dstRect);
        clipPath = new Path();

        final float dstWidth = Math.min(bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
        // scale is 1, so inset is 0 and dstRect spans the whole canvas; a smaller scale would
        // shrink it equally on all sides.
        float inset = (dstWidth - scale * dstWidth) / 2f;
        dstRect.set(inset, inset, dstWidth - inset, dstWidth - inset);

        bitmapCanvas.drawBitmap(cachedBitmap, srcRect, dstRect, null);

        // fill an area about border width
        borderRect.set(dstRect);
        // The stroke is centred on the path, so insetting by half its width keeps the stroke's
        // outer edge shadowRadius inside the bitmap.
        borderRect.inset(borderWidth / 2, borderWidth / 2);

        // adjust for shadow radius so it's not cropped
        borderRect.inset(shadowRadius, shadowRadius);

        clipPath.reset();
        clipPath.addArc(borderRect, 0, 360);

        if (pressed) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0x2E2E2E));
            // The tint alpha is 255*33/100 = 84 in integer math, laid over the image before the
            // border stroke.
            paint.setColor(Color.argb(255 * 33 / 100, Color.red(pressedColor), Color.green(pressedColor), Color.blue(pressedColor)));
            bitmapCanvas.drawPath(clipPath, paint);
        }

        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke uses pressedColor while pressed, otherwise borderColor.
        paint.setColor(pressed ? pressedColor : borderColor);
        paint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor);

        bitmapCanvas.drawPath(clipPath, paint);

        final Bitmap finalBitmap = cachedBitmap;
        originalBitmap.recycle();

        // For a wider view the bitmap is drawn at top 0, centred horizontally; otherwise it is
        // drawn at left 0, centred vertically.
        if (getWidth() > getHeight()) {
            canvas.drawBitmap(finalBitmap, (getWidth() / 2 - (diameter / 2)), 0, null);
        } else {
            canvas.drawBitmap(finalBitmap, 0, (getHeight() / 2 - (diameter / 2)), null);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        try {
            // The exception is thrown and caught at once, so the listener is never stored or
            // passed on; the only effect is a printed stack trace.
            throw new UnsupportedOperationException("Use onCircularClickListener() instead of OnClickListener()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true so the whole gesture keeps arriving here; cancel and other actions are
     * ignored, leaving pressed as it was.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                handleTouch(x, y, false);
                break;
            case (MotionEvent.ACTION_MOVE):
                handleTouch(x, y, false);
                break;
            case (MotionEvent.ACTION_UP):
                handleTouch(x, y, true);
                break;
        }

        return true;
    }

    private void handleTouch(float touchX, float touchY, boolean release) {
        // No circle has been drawn yet, so there is nothing to touch.
        if (cachedBitmap == null) {
            return;
        }
        // Integer division on the bitmap size, so an odd diameter of 201 puts the centre at 100.
        final float centerX = cachedBitmap.getWidth() / 2;
        final float centerY = cachedBitmap.getHeight() / 2;

        final double dxSquared = Math.pow((touchX - centerX), 2);
        final double dySquared = Math.pow((touchY - centerY), 2);
        // Example: centre (100,100) and touch (130,140) give sqrt(900+1600) = 50, which counts as
        // inside when half the view width exceeds 50.
        final float distanceToCenter = (float) Math.sqrt(dxSquared + dySquared);

        // The radius test uses half the view width, not the diameter. Down or move inside presses;
        // a release inside unpresses and then re-presses and arms; outside unpresses and disarms.
        if (distanceToCenter < (getWidth() / 2) && !release) {
            touchInside = true;
            setPressed(true);
        } else {
            touchInside = false;
            setPressed(false);

            if (distanceToCenter < (getWidth() / 2)) {
                setPressed(true);
                armed = true;
            } else {
                setPressed(false);
                armed = false;
            }
        }

        // A click fires only on a release inside the circle; pressed is cleared before the handler
        // runs.
        if (release && armed) {
            armed = false;

            if (clickListener != null) {
                setPressed(false);
                clickListener.onViewClick(this);
            }
        }

        if (invalidateOnTouch) {
            invalidate();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void setAlpha(int alpha) {
        // unsupported
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // unsupported
    }
}
