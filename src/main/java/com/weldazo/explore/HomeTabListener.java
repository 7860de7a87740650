package com.weldazo.explore;

import android.support.v4.view.ViewPager;

import com.weldazo.explore.state.OffsetHolder;

final class HomeTabListener implements ViewPager.OnPageChangeListener {
    final HomeScreenActivity activity;

    HomeTabListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        OffsetHolder top = new OffsetHolder();
        top.offset= i;
        de.greenrobot.event.EventBus.getDefault().post(top);
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
        activity.openUserProfileIfReady();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }


}
