/*
 * Lets the endless list ask UserReviewsFragment for its next page, without the full-screen
 * progress, while hasMore is set.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class ReviewsLoadMoreListener implements EndlessListener
{
	/** the containing fragment */
	final UserReviewsFragment fragment;

	ReviewsLoadMoreListener(UserReviewsFragment userReviewsFragment) {
		this.fragment = userReviewsFragment;
	}

	@Override
	public final boolean loadMore() {
		if(fragment.hasMore)
			fragment.loadReviews(false);
		else Toast.makeText(fragment.getActivity(), "No more data to load", Toast.LENGTH_SHORT).show();
		// The return value reports whether a load was started.
		return fragment.hasMore;
	}

}
