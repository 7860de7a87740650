package com.weldazo.explore.api.model;

import com.google.gson.annotations.Expose;

/**
 * A place offered by location auto-suggest or geocoding: its address, the match type ("exact" for
 * a single geocode match) and its position, x = longitude, y = latitude.
 */
public class ElocationAuto {

    @Expose
    private String addr;
    @Expose
    private String type;
    @Expose
    private double x;
    @Expose
    private double y;

    public String getAddr() {
        return addr;
    }

    public String getType() {
        return type;
    }

    public double getLatitude() {
        return y;
    }

    public double getLongitude() {
        return x;
    }

    @Override
    public String toString() {
        return addr;
    }
}
