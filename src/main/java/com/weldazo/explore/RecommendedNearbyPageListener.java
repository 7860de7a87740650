/*
 * Reacts to page changes in the activity's ViewPager. It rebuilds the options menu for the new
 * page, restores the home title when the first page is shown, and broadcasts the selected index on
 * the default EventBus as a PositionHolder.
 */
package com.weldazo.explore;

import android.support.v4.view.ViewPager;

import com.weldazo.explore.state.PositionHolder;

final class RecommendedNearbyPageListener implements ViewPager.OnPageChangeListener {

    final RecommendedNearbyActivity activity;

    RecommendedNearbyPageListener(RecommendedNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.supportInvalidateOptionsMenu();
        PositionHolder holder = new PositionHolder();
        holder.position = position;
        if (position == 0) {
            activity.titleView.setText(activity.homeIcon.getName());
        }
        // Any subscriber registered for PositionHolder receives the new index, for example 2 after
        // swiping to the third page.
        de.greenrobot.event.EventBus.getDefault().post(holder);

    }

    /**
     * Scroll callbacks are required by the listener interface but need no work here.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
