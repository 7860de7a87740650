/*
 * Text view that shows the distance from the current location to a target: whole metres below one
 * kilometre ("350 m"), kilometres with one decimal above ("2.4 km"). It shows nothing until both
 * points are set.
 */
package com.weldazo.compass;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldazo.geopoint.Geopoint;

import java.text.DecimalFormat;

public class DistanceView extends TextView {

    private final DecimalFormat kilometreFormat = new DecimalFormat("#.#");
    private Geopoint target;
    private Geopoint currentLocation;

    public DistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTarget(Geopoint target) {
        this.target = target;
        showDistance();
    }

    public final void setCurrentLocation(Geopoint currentLocation) {
        this.currentLocation = currentLocation;
        showDistance();
    }

    /**
     * Same as setTarget.
     */
    public final void setDestination(Geopoint destination) {
        setTarget(destination);
    }

    /**
     * Same as setCurrentLocation.
     */
    public final void updateLocation(Geopoint location) {
        setCurrentLocation(location);
    }

    private void showDistance() {
        if (target == null || currentLocation == null) {
            setText("");
            return;
        }
        float[] results = new float[1];
        Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(),
                target.getLatitude(), target.getLongitude(), results);
        if (results[0] < 1000) {
            setText(Math.round(results[0]) + " m");
        } else {
            setText(kilometreFormat.format(results[0] / 1000) + " km");
        }
    }
}
