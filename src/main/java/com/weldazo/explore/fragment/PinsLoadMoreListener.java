/*
 * Load-more callback for PinsFragment's list. While hasMore is set it loads the next page without
 * hiding the list; otherwise it shows a toast. The flag is returned in both cases.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class PinsLoadMoreListener implements EndlessListener {

    final PinsFragment fragment;

    PinsLoadMoreListener(final PinsFragment frag) {
        fragment = frag;
    }


    @Override
    public final boolean loadMore() {

        if (fragment.hasMore) {
            fragment.loadPins(false);
        } else {
            Toast.makeText(fragment.getActivity(), "No more data to load", Toast.LENGTH_SHORT).show();
        }
        return fragment.hasMore;
    }
}
