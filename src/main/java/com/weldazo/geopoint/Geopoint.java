/*
 * A latitude and longitude in degrees, as the compass classes use them. It is separate from the
 * map SDK's util.GeoPoint.
 */
package com.weldazo.geopoint;

public final class Geopoint {

    private final double latitude;
    private final double longitude;

    public Geopoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
