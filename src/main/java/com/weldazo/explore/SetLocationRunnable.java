/*
 * Delayed start of location tracking for SetLocationActivity. It initialises the shared static
 * tracker, starts LocationTracker with the activity's callback, and then passes the last known
 * location straight to the current fragment so it has a value before the first callback arrives.
 */
package com.weldazo.explore;

import com.geo.location.tracker.api.LocationConfig;
import com.geo.location.tracker.api.LocationTracker;
import com.weldazo.explore.fragment.LocationFragment;

final class SetLocationRunnable implements Runnable {

    final SetLocationActivity activity;

    SetLocationRunnable(SetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {


        SetLocationActivity.tracker.init();

        activity.getResources();

        LocationConfig request = LocationConfig.builder().withAccuracy().withInterval().build();
        LocationTracker.instance.start(request, activity.locationCallback);
        ((LocationFragment) activity.currentFragment).onLocationAvailable(LocationTracker.instance.getLastLocation());


    }
}
