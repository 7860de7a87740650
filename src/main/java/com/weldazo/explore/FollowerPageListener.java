package com.weldazo.explore;

import android.support.v4.view.ViewPager;

final class FollowerPageListener implements ViewPager.OnPageChangeListener {
    final FollowerFollowingActivity activity;

    FollowerPageListener(FollowerFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        if (i == 0) {
            this.activity.titleView.setText(R.string.followers);
        } else {
            this.activity.titleView.setText(R.string.following);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {

    }


}
