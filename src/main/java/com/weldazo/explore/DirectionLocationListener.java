/*
 * Forwards each location from the tracker callback to the direction screen's fragment, which must
 * be a LocationFragment at that moment or the cast throws ClassCastException.
 */
package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationCallback;
import com.weldazo.explore.fragment.LocationFragment;

final class DirectionLocationListener implements LocationCallback {
    final DirectionActivity activity;

    DirectionLocationListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(Location location) {
        ((LocationFragment) this.activity.fragment).onLocationChanged(location);
    }
}
