package com.weldazo.explore;

import android.location.Location;

final class HomeEventListener implements com.d.a.a.a.c_2 {
    final HomeScreenActivity activity;

    HomeEventListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Location location) {
        this.activity.homeFragment.onLocationChanged( location );
    }

}
