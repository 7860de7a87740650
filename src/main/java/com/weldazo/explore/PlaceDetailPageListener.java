package com.weldazo.explore;

import android.support.v4.view.ViewPager;

import com.weldazo.explore.state.IndexHolder;

final class PlaceDetailPageListener implements ViewPager.OnPageChangeListener {
    final ExplorePlaceDetailActivity activity;

    PlaceDetailPageListener(ExplorePlaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
         IndexHolder holder = new IndexHolder();
         holder.index= i;
         de.greenrobot.event.EventBus.getDefault().post(holder);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {

    }


}
