/*
 * Stands in for the maker's map SDK (com.weldazo.overlay.MarkerItem): an item of a MarkerOverlay.
 */
package com.weldazo.overlay;

import android.graphics.drawable.Drawable;

import com.weldazo.h.j;
import com.weldazo.util.GeoPoint;

public class MarkerItem extends j {

    public MarkerItem(String title, String snippet, GeoPoint point) {
        super(title, snippet, point);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }
}
