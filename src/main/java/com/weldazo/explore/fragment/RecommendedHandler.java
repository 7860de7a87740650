/*
 * Applies the fetch task's outcome on the handler's thread: code 0 is a failed request, as is the 3
 * the task sends for unknown responses, 1 is a page of items that is ready, and 2 means no more
 * data; any other code is dropped. Nothing happens once the fragment is detached, so
 * results that arrive late from the background thread leave the views alone.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class RecommendedHandler extends Handler
{
    final ShowcaseFragment fragment;

    RecommendedHandler(ShowcaseFragment showcaseFragment)
    {
        fragment = showcaseFragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(!fragment.isAdded())
            return;
        switch(message.what)
        {
        default:
            return;

        case 3: // an unknown response code is a failure too
        case 0:
        {
            // A failure shows the error screen only when nothing is listed yet; a failed load-more
            // leaves the existing list as it is.
            if(fragment.recommendedAdapter == null || fragment.recommendedAdapter.getCount() <= 0)
            {
                fragment.showError();
            }
            fragment.listView.onLoadComplete();
            return;
        }

        case 1:
            fragment.tryAgainButton.setVisibility(View.GONE);
            // On the first page the adapter the task just created is attached along with the
            // load-more listener; later pages add recommendedItems to the adapter's items.
            if(fragment.recommendedAdapter == null || fragment.listView.getAdapter() == null)
            {
                fragment.listView.setAdapter(fragment.recommendedAdapter);
                fragment.listView.setLoadMoreListener(fragment.loadMoreListener);
            } else
            {
                fragment.recommendedAdapter.appendItems(fragment.recommendedItems);
                fragment.recommendedAdapter.notifyDataSetChanged();
            }
            if(!fragment.isContentShown())
                fragment.showContent();
            // page advances only after a success, so once page 1 has loaded the next request asks
            // for page 2.
            fragment.page = 1 + fragment.page;
            fragment.listView.onLoadComplete();
            return;

        case 2:
        {
            // Stops further load-more requests; the no-data text appears only if no item was ever
            // loaded.
            fragment.hasMore = false;
            fragment.tryAgainButton.setVisibility(View.GONE);
            if(fragment.recommendedAdapter == null || fragment.recommendedAdapter.getCount() <= 0)
            {
                fragment.setContentEmpty(true);
                fragment.setContentShown(true);
                fragment.setEmptyText(R.string.no_data);
            }
            fragment.listView.onLoadComplete();
            return;
        }
        }
    }
}
