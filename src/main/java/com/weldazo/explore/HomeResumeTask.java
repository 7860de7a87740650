package com.weldazo.explore;

final class HomeResumeTask implements Runnable {
    final HomeScreenActivity activity;

    HomeResumeTask(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeScreenActivity.tracker.a();
        activity.getResources();
        com.d.a.a.a.d_2 displayImageOptions = com.d.a.a.a.d_2.a().b().e().g();
        com.d.a.a.a.e_2.a.a(displayImageOptions, activity.eventListener);
        activity.homeFragment.onLocationAvailable(com.d.a.a.a.e_2.a.a());

    }
}
