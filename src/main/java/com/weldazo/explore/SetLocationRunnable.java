package com.weldazo.explore;

import com.weldazo.explore.fragment.LocationFragment;

final class SetLocationRunnable implements Runnable {

    final SetLocationActivity activity;

    SetLocationRunnable(SetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {


        SetLocationActivity.loadingDialog.a();

        activity.getResources();

        com.d.a.a.a.d_2 request = com.d.a.a.a.d_2.a().b().e().g();
        com.d.a.a.a.e_2.a.a(request, activity.resultCallback);
        ((LocationFragment) activity.currentFragment).onLocationAvailable(com.d.a.a.a.e_2.a.a());


    }
}
