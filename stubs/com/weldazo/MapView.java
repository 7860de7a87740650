/*
 * Stands in for the maker's map SDK (com.weldazo.MapView): keeps the centre, zoom and overlays,
 * projects coordinates to pixels (f()) and draws the overlays on a blank background. Taps and
 * long presses go to the overlays, topmost first.
 */
package com.weldazo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.weldazo.overlay.Overlay;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private static final int MIN_ZOOM = 0;
    private static final int MAX_ZOOM = 18;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoom = MIN_ZOOM;
    /**
     * A box asked for before the view had a size; it is fitted once the size is known.
     */
    private BoundingBoxE6 pendingBounds;
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    if (overlays.get(i).a(e, MapView.this)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    if (overlays.get(i).b(e, MapView.this)) {
                        return;
                    }
                }
            }
        });
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
        invalidate();
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        invalidate();
    }

    /**
     * Centres the map on the box and takes the largest zoom at which the whole box shows.
     */
    public void zoomToBoundingBox(BoundingBoxE6 bounds) {
        center = bounds.getCenter();
        if (getWidth() == 0 || getHeight() == 0) {
            pendingBounds = bounds;
            return;
        }
        pendingBounds = null;
        double north = bounds.getLatNorthE6() / 1E6, south = bounds.getLatSouthE6() / 1E6;
        double east = bounds.getLonEastE6() / 1E6, west = bounds.getLonWestE6() / 1E6;
        int fit = MAX_ZOOM;
        while (fit > MIN_ZOOM
                && (k.worldX(east, fit) - k.worldX(west, fit) > getWidth()
                || k.worldY(south, fit) - k.worldY(north, fit) > getHeight())) {
            fit--;
        }
        setZoom(fit);
    }

    /**
     * The projection for the current centre, zoom and size.
     */
    public k f() {
        return new k(center, zoom, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingBounds != null) {
            zoomToBoundingBox(pendingBounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
