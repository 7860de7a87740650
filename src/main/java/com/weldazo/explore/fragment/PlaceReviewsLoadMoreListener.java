/*
 * Load-more callback for the reviews list: it fetches the next page while hasMore holds, and
 * otherwise shows a toast.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class PlaceReviewsLoadMoreListener implements EndlessListener {
	private final PlaceReviewsFragment owner;

	PlaceReviewsLoadMoreListener(final PlaceReviewsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final boolean loadMore() {
		if(owner.hasMore)
			owner.loadReviews(false);
		else
			Toast.makeText(owner.getActivity(), "No more data to load", Toast.LENGTH_SHORT).show();
		// Returns hasMore as read after the call.
		return owner.hasMore;
	}
}
