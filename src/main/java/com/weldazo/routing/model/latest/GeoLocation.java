/*
 * Location of an Advise step, in degrees.
 */
package com.weldazo.routing.model.latest;

import com.google.gson.annotations.Expose;

public class GeoLocation {

    @Expose
    private double lat;

    @Expose
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
