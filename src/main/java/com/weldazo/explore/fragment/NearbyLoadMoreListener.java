/*
 * Load-more callback for NearbyFragment's list. While hasMore is set it loads the next page of the
 * current category without hiding the list; otherwise it shows a toast. The flag is returned in
 * both cases and is changed only by NearbyHandler.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class NearbyLoadMoreListener implements EndlessListener {

    final NearbyFragment fragment;

    NearbyLoadMoreListener(final NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean loadMore() {
        if (fragment.hasMore) {
            fragment.loadPlaces(fragment.category, false);
        } else {
            Toast.makeText(fragment.getActivity(), "No more data to load", Toast.LENGTH_SHORT).show();
        }
        return fragment.hasMore;
    }
}
