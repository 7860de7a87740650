package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class ReviewsHandler extends Handler{
	final UserReviewsFragment f;

	ReviewsHandler(UserReviewsFragment userReviewsFragment) {
		this.f = userReviewsFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(!f.isAdded())return;
		f.listView.onLoadComplete();
		switch(msg.what){
		case 2:
		{
			f.hasMore = false;
			f.retryView.setVisibility(View.GONE);
			if(null == f.adapter || f.adapter.getCount() <= 0){
				f.setContentEmpty(true);
				f.setContentShown(true);
				f.setEmptyText(R.string.no_review_places);}
		}break;

		case 1:{
			if (null != f.adapter && null != f.listView.getAdapter()) {
				f.adapter.appendItems(f.reviews);
				f.adapter.notifyDataSetChanged();
			}
			else {
				f.listView.setAdapter(f.adapter);
				f.listView.setLoadMoreListener(f.loadMoreListener);
			}
			if(!f.isContentShown() || f.isContentEmpty())
				f.showContent();		}
		f.page++;
		break;

		case 3: // an unknown response code is a failure too
		case 0:
			if(null == f.adapter || f.adapter.getCount() <= 0)
				f.showError();
			break;
		default:
		}
	}
}
