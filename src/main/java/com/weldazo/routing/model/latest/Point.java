/*
 * Start or end point of a Trip. Trip.getStartGeoPoint passes x as the latitude and y as the
 * longitude of the GeoPoint it builds.
 */
package com.weldazo.routing.model.latest;

import com.google.gson.annotations.Expose;

public class Point {

    @Expose
    private double x;

    @Expose
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
