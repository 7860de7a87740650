/*
 * Keeps the follower screen title in step with the pager. Page 0 shows the R.string.followers text
 * and any other page shows R.string.following; scroll callbacks do nothing.
 */
package com.weldazo.explore;

import android.support.v4.view.ViewPager;

final class FollowerPageListener implements ViewPager.OnPageChangeListener {
    final FollowerFollowingActivity activity;

    FollowerPageListener(FollowerFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 0) {
            this.activity.titleView.setText(R.string.followers);
        } else {
            this.activity.titleView.setText(R.string.following);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


}
