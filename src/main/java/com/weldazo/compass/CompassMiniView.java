/*
 * Small arrow that points from the current location towards a target, turned by the device's
 * azimuth so that it points the right way on the screen. It draws nothing until both points are
 * set. The arrow is white; CompassMiniViewBlack draws it black.
 */
package com.weldazo.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;

import com.weldazo.geopoint.Geopoint;

public class CompassMiniView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private Geopoint target;
    private Geopoint currentLocation;
    private float azimuth;

    public CompassMiniView(Context context, AttributeSet attrs) {
        this(context, attrs, Color.WHITE);
    }

    CompassMiniView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void setTarget(Geopoint target) {
        this.target = target;
        invalidate();
    }

    public final void setCurrentLocation(Geopoint currentLocation) {
        this.currentLocation = currentLocation;
        invalidate();
    }

    /**
     * The direction the device faces, in degrees clockwise from north.
     */
    public final void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null || currentLocation == null) {
            return;
        }
        float[] results = new float[2];
        Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(),
                target.getLatitude(), target.getLongitude(), results);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;

        // an arrow pointing up, with a notch at its tail
        arrow.reset();
        arrow.moveTo(centerX, centerY - size / 2);
        arrow.lineTo(centerX + size * 0.35f, centerY + size / 2);
        arrow.lineTo(centerX, centerY + size * 0.25f);
        arrow.lineTo(centerX - size * 0.35f, centerY + size / 2);
        arrow.close();

        canvas.save();
        // results[1] is the bearing from the current location to the target
        canvas.rotate(results[1] - azimuth, centerX, centerY);
        canvas.drawPath(arrow, paint);
        canvas.restore();
    }
}
