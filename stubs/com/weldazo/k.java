/*
 * Stands in for the maker's map SDK (com.weldazo.k, the map projection): Web-Mercator pixels of
 * 256-pixel tiles, fixed at the centre, zoom and size the MapView had when f() made it.
 */
package com.weldazo;

import android.graphics.Point;

import com.weldazo.util.GeoPoint;

public class k {

    static final int TILE_SIZE = 256;

    private final double centerX;
    private final double centerY;
    private final int zoom;
    private final int width;
    private final int height;

    k(GeoPoint center, int zoom, int width, int height) {
        this.zoom = zoom;
        this.width = width;
        this.height = height;
        centerX = worldX(center.getLongitude(), zoom);
        centerY = worldY(center.getLatitude(), zoom);
    }

    static double worldX(double longitude, int zoom) {
        return (longitude + 180.0) / 360.0 * ((long) TILE_SIZE << zoom);
    }

    static double worldY(double latitude, int zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * ((long) TILE_SIZE << zoom);
    }

    /**
     * Screen pixels of a coordinate.
     */
    public Point a(GeoPoint point, Point out) {
        out.x = (int) Math.round(worldX(point.getLongitude(), zoom) - centerX + width / 2.0);
        out.y = (int) Math.round(worldY(point.getLatitude(), zoom) - centerY + height / 2.0);
        return out;
    }

    /**
     * Screen pixels (a touch) in the pixel space of a(GeoPoint, Point), which is the screen's own.
     */
    public Point a(int x, int y, Point out) {
        out.set(x, y);
        return out;
    }
}
