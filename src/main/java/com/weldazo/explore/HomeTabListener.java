/*
 * Reports home pager changes. Each selected page is posted as an OffsetHolder on the default
 * EventBus for any subscriber, and each scroll callback asks the activity to open the user profile
 * if it is ready.
 */
package com.weldazo.explore;

import android.support.v4.view.ViewPager;

import com.weldazo.explore.state.OffsetHolder;

final class HomeTabListener implements ViewPager.OnPageChangeListener {
    final HomeScreenActivity activity;

    HomeTabListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        OffsetHolder holder = new OffsetHolder();
        holder.offset= position;
        de.greenrobot.event.EventBus.getDefault().post(holder);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager calls this many times while a page is dragged, so openUserProfileIfReady can
        // run repeatedly during one swipe.
        activity.openUserProfileIfReady();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }


}
