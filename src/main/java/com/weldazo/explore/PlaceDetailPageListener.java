/*
 * Broadcasts the selected place-detail page. Each selection posts a new IndexHolder carrying the
 * page index on the default EventBus, e.g. moving to the third page posts index 2. Scroll
 * callbacks are ignored.
 */
package com.weldazo.explore;

import android.support.v4.view.ViewPager;

import com.weldazo.explore.state.IndexHolder;

final class PlaceDetailPageListener implements ViewPager.OnPageChangeListener {
    final ExplorePlaceDetailActivity activity;

    PlaceDetailPageListener(ExplorePlaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
         IndexHolder holder = new IndexHolder();
         holder.index= position;
         de.greenrobot.event.EventBus.getDefault().post(holder);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


}
