package com.weldazo.explore;

import android.location.Location;

import com.weldazo.explore.fragment.LocationFragment;

final class DirectionLocationListener implements com.d.a.a.a.c_2 {
    final DirectionActivity activity;

    DirectionLocationListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Location location) {
        ((LocationFragment) this.activity.fragment).onLocationChanged(location);
    }
}
