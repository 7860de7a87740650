/*
 * Pager listener that keeps a PagerSlidingTabStrip in step with its ViewPager. Scroll progress
 * updates the strip's position fields, scrolls the tab row and redraws the indicator; reaching
 * idle snaps the row to the current item; a selection marks the tab when tabSelectionEnabled is
 * set. Every callback is then forwarded to onPageChangeListener if one is set.
 */
package com.weldazo.custom.widget;

import android.support.v4.view.ViewPager;

/**
 * On change ensures that tabs and indicator are moved to align with pager scroll events.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    PageChangeListener(final PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        // Example: position 2, offset 0.5 and a 120px wide tab scroll the row 60px past tab 2.
        strip.scrollToTab(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));

        strip.invalidate();

        if (strip.onPageChangeListener != null) {
            strip.onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Offset 0 makes the row rest exactly on the current item once scrolling stops.
            strip.scrollToTab(strip.pager.getCurrentItem(), 0);
        }

        if (strip.onPageChangeListener != null) {
            strip.onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(final int position) {

        if (strip.tabSelectionEnabled) {
            strip.selectTab(position);
        }

        if (strip.onPageChangeListener != null) {
            strip.onPageChangeListener.onPageSelected(position);
        }
    }

}
