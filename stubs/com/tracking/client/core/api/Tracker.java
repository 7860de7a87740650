/*
 * Stands in for the location tracking client (com.tracking.client.core.api.Tracker, not on Maven
 * Central): init() connects the shared LocationTracker to Android's LocationManager, pause() stops
 * all location updates until the next start.
 */
package com.tracking.client.core.api;

import android.content.Context;
import android.location.LocationManager;

import com.geo.location.tracker.api.LocationTracker;

public class Tracker {

    private final Context context;

    Tracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init() {
        LocationTracker.instance.connect((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public void pause() {
        LocationTracker.instance.stop();
    }
}
