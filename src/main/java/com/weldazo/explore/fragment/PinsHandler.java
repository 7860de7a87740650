/*
 * Applies PinsLoader and onEvent outcomes to PinsFragment on the handler's thread: what 0 and 3
 * are failures, 1 a loaded page, 2 no more data and 5 a pin added locally. Messages that arrive
 * while the fragment is not added are ignored. Failures end the list's load first and return;
 * cases 1, 2 and 5 end it after updating the view.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class PinsHandler extends Handler {

    final PinsFragment fragment;

    PinsHandler(final PinsFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        if (!fragment.isAdded()) {
            return;
        }

        final int messageId = msg.what;
        switch (messageId) {
            case 3: // an unknown response code is a failure too
            case 0:
                fragment.listView.onLoadComplete();
                // The error view replaces the screen only while no adapter is attached; otherwise
                // the pins shown stay.
                if (fragment.adapter == null || fragment.listView.getAdapter() == null) {
                    fragment.setEmptyVisible(true);
                    fragment.setContentVisible(true);

                    fragment.retryButton.setVisibility(View.VISIBLE);
                    fragment.showError();
                }
                return;

            case 1:
                // Data loaded successfully. Update the list view
                fragment.contentContainer.setBackgroundResource(R.color.transparent);
                fragment.retryButton.setVisibility(View.GONE);
                // For the first page PinsLoader built the adapter with the data, so it is only
                // attached; later pages arrive in fragment.pins and are appended.
                if (fragment.adapter != null && fragment.listView.getAdapter() != null) {
                    fragment.adapter.appendItems(fragment.pins);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setLoadMoreListener(fragment.loadMoreListener);
                }
                if (!fragment.isContentShown()) {
                    fragment.showContent();
                }
                // The next PinsLoader request then asks for the following page.
                fragment.pageNumber++;
                break;

            case 2:
                fragment.hasMore = false;
                // No data fetched completely
                if (fragment.adapter == null || fragment.adapter.getCount() <= 0) {
                    fragment.showEmpty();
                }
                break;

            case 5:
                fragment.contentContainer.setBackgroundResource(R.color.transparent);
                fragment.retryButton.setVisibility(View.GONE);
                // The pin is already in the adapter, so this only attaches it or refreshes the
                // list.
                if (fragment.adapter != null && fragment.listView.getAdapter() != null) {
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setLoadMoreListener(fragment.loadMoreListener);
                }
                fragment.showContent();

                break;

            default:
                return;
        }

        fragment.listView.onLoadComplete();
    }
}
