/*
 * Click listener for one tab of a PagerSlidingTabStrip; a click moves the strip's pager to that
 * tab's fixed position.
 */
package com.weldazo.custom.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(final PagerSlidingTabStrip strip, final int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        strip.pager.setCurrentItem(position);
    }
}
