/*
 * Stands in for the maker's map SDK (com.weldazo.h.j, an item of an itemized overlay): a titled
 * point with its own marker. a() is the point, a(state) the marker (null: the overlay's default).
 */
package com.weldazo.h;

import android.graphics.drawable.Drawable;

import com.weldazo.util.GeoPoint;

public class j {

    protected final String title;
    protected final String snippet;
    protected final GeoPoint point;
    protected Drawable marker;

    public j(String title, String snippet, GeoPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
    }

    public GeoPoint a() {
        return point;
    }

    public Drawable a(int state) {
        return marker;
    }
}
