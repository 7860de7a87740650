/*
 * One location fix: the position, the speed in metres per second and the travel bearing in degrees
 * (both 0 when the fix has none).
 */
package com.weldazo.compass;

import com.weldazo.geopoint.Geopoint;

public class CompassLocation {

    private final Geopoint position;
    private final float speed;
    private final float bearing;

    public CompassLocation(Geopoint position, float speed, float bearing) {
        this.position = position;
        this.speed = speed;
        this.bearing = bearing;
    }

    public final Geopoint getPosition() {
        return position;
    }

    /**
     * Same as getPosition.
     */
    public final Geopoint toGeopoint() {
        return getPosition();
    }

    public final float getSpeed() {
        return speed;
    }

    public final float getBearing() {
        return bearing;
    }
}
