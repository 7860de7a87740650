/*
 * Turns the codes posted by ReviewsLoader into list and view state on UserReviewsFragment: 1
 * attaches or appends the loaded page and advances page, 2 marks the end of data, and 0 or 3 show
 * the error view only while nothing is listed.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class ReviewsHandler extends Handler{
	final UserReviewsFragment fragment;

	ReviewsHandler(UserReviewsFragment userReviewsFragment) {
		this.fragment = userReviewsFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages can arrive after the fragment is detached, when its views may be gone.
		if(!fragment.isAdded())return;
		// Ends the list's loading state for every code, errors included.
		fragment.listView.onLoadComplete();
		switch(msg.what){
		case 2:
		{
			fragment.hasMore = false;
			fragment.retryView.setVisibility(View.GONE);
			if(null == fragment.adapter || fragment.adapter.getCount() <= 0){
				fragment.setContentEmpty(true);
				fragment.setContentShown(true);
				fragment.setEmptyText(R.string.no_review_places);}
		}break;

		case 1:{
			// With both adapters set this is a later page, held in fragment.reviews; otherwise the
			// loader's new adapter is attached now.
			if (null != fragment.adapter && null != fragment.listView.getAdapter()) {
				fragment.adapter.appendItems(fragment.reviews);
				fragment.adapter.notifyDataSetChanged();
			}
			else {
				fragment.listView.setAdapter(fragment.adapter);
				fragment.listView.setLoadMoreListener(fragment.loadMoreListener);
			}
			if(!fragment.isContentShown() || fragment.isContentEmpty())
				fragment.showContent();		}
		// Advanced only on success, so a failed page is requested again with the same number.
		fragment.page++;
		break;

		case 3: // an unknown response code is a failure too
		case 0:
			if(null == fragment.adapter || fragment.adapter.getCount() <= 0)
				fragment.showError();
			break;
		default:
		}
	}
}
