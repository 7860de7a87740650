/*
 * Stands in for the maker's map SDK: the base of everything a MapView draws over its map.
 */
package com.weldazo.overlay;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.weldazo.MapView;

public abstract class Overlay {

    /**
     * Draws this overlay in the map's screen pixels (see MapView.f()).
     */
    public abstract void draw(Canvas canvas, MapView mapView);

    /**
     * A single tap on the map; true when this overlay used it.
     */
    public boolean a(MotionEvent event, MapView mapView) {
        return false;
    }

    /**
     * A long press on the map; true when this overlay used it.
     */
    public boolean b(MotionEvent event, MapView mapView) {
        return false;
    }
}
