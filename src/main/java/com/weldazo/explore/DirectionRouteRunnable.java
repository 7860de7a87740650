package com.weldazo.explore;

import com.weldazo.explore.fragment.LocationFragment;

final class DirectionRouteRunnable implements Runnable {
    final DirectionActivity activity;

    DirectionRouteRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DirectionActivity.builder.a();
        activity.getResources();
        com.d.a.a.a.d_2 displayImageOptions = com.d.a.a.a.d_2.a().b().e().g();
        com.d.a.a.a.e_2.a.a(displayImageOptions, activity.callback);
        if (activity.fragment instanceof LocationFragment) {
            ((LocationFragment) activity.fragment).onLocationAvailable(com.d.a.a.a.e_2.a.a());
        }
    }
}
