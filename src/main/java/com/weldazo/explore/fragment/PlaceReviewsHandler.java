/*
 * Applies review-loading results to PlaceReviewsFragment on the UI thread and advances its paging
 * state; messages for a fragment no longer added are dropped. The list's load-more state is ended
 * for every handled code, but not for unknown ones.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class PlaceReviewsHandler extends Handler {
    private final PlaceReviewsFragment fragment;

    PlaceReviewsHandler(PlaceReviewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // what: 0 load failed, 1 page loaded, 2 no more reviews, 5 review added locally
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (!this.fragment.isAdded())
            return;
        switch (message.what) {

            case 3: // an unknown response code is a failure too
            case 0:
                fragment.listView.onLoadComplete();
                // Once reviews are listed, a failed load leaves them and shows no error.
                if(fragment.adapter!=null&&fragment.adapter.getCount()>0) {
                    return;
                }
                fragment.showErrorButton();
                return;
            case 1:
                fragment.contentContainer.setBackgroundResource(R.color.transparent);
                // The first page attaches the adapter and load-more listener; later pages append
                // reviews to the adapter already shown.
                if(fragment.adapter==null||fragment.listView.getAdapter()==null)
                {
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setLoadMoreListener(fragment.loadMoreListener);
                }
                else
                {
                    fragment.adapter.appendItems(fragment.reviews);
                    fragment.adapter.notifyDataSetChanged();
                }

                // While the fragment is flagged empty, a loaded page does not switch it to the
                // content.
                if(!fragment.isContentEmpty()){
                    fragment.showContent();
                }

                // page advances only here, after a loaded page.
                fragment.page++;
                break;
            case 2:
                // With hasMore false, the load-more listener stops fetching and shows a toast
                // instead.
                fragment.hasMore = false;
                fragment.retryButton.setVisibility(View.GONE);
                if(fragment.adapter ==null || fragment.adapter.getCount()<=0) {
                    fragment.showEmpty();
                }
                fragment.listView.onLoadComplete();
                return;
            case 5:
                // A locally added review is already in the adapter: nothing is appended and page
                // stays, but the content is shown even after an empty state.
                fragment.contentContainer.setBackgroundResource(R.color.transparent);
                fragment.retryButton.setVisibility(View.GONE);
                if(fragment.adapter==null||fragment.listView.getAdapter()==null)
                {
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setLoadMoreListener(fragment.loadMoreListener);
                }
                else
                {
                    fragment.adapter.notifyDataSetChanged();
                }

                fragment.showContent();
                break;
            default:
                return;
        }
        // Reached by codes 1 and 5 only; the other codes end the load state themselves or not at
        // all.
        fragment.listView.onLoadComplete();
    }
}
