/*
 * CompassMiniView drawn in black, for light backgrounds, with the method names the nearby list
 * uses.
 */
package com.weldazo.compass;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.weldazo.geopoint.Geopoint;

public class CompassMiniViewBlack extends CompassMiniView {

    public CompassMiniViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs, Color.BLACK);
    }

    /**
     * Same as setTarget.
     */
    public final void setDestination(Geopoint destination) {
        setTarget(destination);
    }

    /**
     * Same as setAzimuth.
     */
    public final void setBearing(float bearing) {
        setAzimuth(bearing);
    }

    /**
     * Same as setCurrentLocation.
     */
    public final void updateLocation(Geopoint location) {
        setCurrentLocation(location);
    }
}
