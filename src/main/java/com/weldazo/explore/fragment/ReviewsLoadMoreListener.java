package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class ReviewsLoadMoreListener implements EndlessListener
{
	/** the containing fragment */
	final UserReviewsFragment f;

	ReviewsLoadMoreListener(UserReviewsFragment userReviewsFragment) {
		this.f = userReviewsFragment;
	}

	@Override
	public final boolean loadMore() {
		if(true == f.hasMore)
			f.loadReviews(false);
		else Toast.makeText(f.getActivity(), "No more data to load", 0).show();
		return f.hasMore;
	}

}
