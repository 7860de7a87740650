/*
 * Passes each location that the tracker reports straight to HomeScreenActivity's home fragment
 * through onLocationChanged.
 */
package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationCallback;

final class HomeLocationListener implements LocationCallback {
    final HomeScreenActivity activity;

    HomeLocationListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(Location location) {
        this.activity.homeFragment.onLocationChanged( location );
    }

}
