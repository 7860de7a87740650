/*
 * Starts location tracking for the direction screen. It initialises the activity's shared tracker,
 * starts LocationTracker.instance with a built config and the activity's callback, then hands the
 * fragment the last known location.
 */
package com.weldazo.explore;

import com.geo.location.tracker.api.LocationConfig;
import com.geo.location.tracker.api.LocationTracker;
import com.weldazo.explore.fragment.LocationFragment;

final class DirectionRouteRunnable implements Runnable {
    final DirectionActivity activity;

    DirectionRouteRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DirectionActivity.tracker.init();
        activity.getResources();
        LocationConfig config = LocationConfig.builder().withAccuracy().withInterval().build();
        LocationTracker.instance.start(config, activity.callback);
        // The last location is delivered only when the fragment is a LocationFragment; otherwise
        // tracking still starts and later updates come through the callback.
        if (activity.fragment instanceof LocationFragment) {
            ((LocationFragment) activity.fragment).onLocationAvailable(LocationTracker.instance.getLastLocation());
        }
    }
}
