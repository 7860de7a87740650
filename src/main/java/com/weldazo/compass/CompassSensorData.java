/*
 * The location fix GeoDataProvider publishes; a CompassLocation under the name the app uses.
 */
package com.weldazo.compass;

import com.weldazo.geopoint.Geopoint;

public class CompassSensorData extends CompassLocation {

    public CompassSensorData(Geopoint position, float speed, float bearing) {
        super(position, speed, bearing);
    }

    /**
     * Same as getPosition.
     */
    public final Geopoint getLocation() {
        return getPosition();
    }
}
