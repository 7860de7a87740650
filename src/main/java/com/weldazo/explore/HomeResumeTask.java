/*
 * Starts location tracking for the home screen. It initialises the shared tracker, starts
 * LocationTracker.instance with the activity's locationListener, then passes the last known
 * location straight to homeFragment, which must already be set.
 */
package com.weldazo.explore;

import com.geo.location.tracker.api.LocationConfig;
import com.geo.location.tracker.api.LocationTracker;

final class HomeResumeTask implements Runnable {
    final HomeScreenActivity activity;

    HomeResumeTask(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeScreenActivity.tracker.init();
        activity.getResources();
        LocationConfig config = LocationConfig.builder().withAccuracy().withInterval().build();
        LocationTracker.instance.start(config, activity.locationListener);
        activity.homeFragment.onLocationAvailable(LocationTracker.instance.getLastLocation());

    }
}
