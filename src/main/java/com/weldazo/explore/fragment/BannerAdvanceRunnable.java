package com.weldazo.explore.fragment;

/**
 * Moves the home showcase banner on by one page and comes back after HomeFragment.BANNER_DELAY.
 * The pager is endless, so it always moves forward; before the showcases arrive there is nothing
 * to move.
 */
final class BannerAdvanceRunnable implements Runnable {

    final HomeFragment fragment;

    BannerAdvanceRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.showcasePager.getAdapter() != null) {
            fragment.showcasePager.setCurrentItem(fragment.showcasePager.getCurrentItem() + 1, true);
        }
        fragment.handler.postDelayed(this, HomeFragment.BANNER_DELAY);
    }
}
