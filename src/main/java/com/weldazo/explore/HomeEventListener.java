package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationCallback;

final class HomeEventListener implements LocationCallback {
    final HomeScreenActivity activity;

    HomeEventListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(Location location) {
        this.activity.homeFragment.onLocationChanged( location );
    }

}
