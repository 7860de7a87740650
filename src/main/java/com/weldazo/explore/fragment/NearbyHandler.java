/*
 * Turns NearbyLoader results into screen updates for NearbyFragment. In its messages, what 0 is a
 * failure, 1 a page with places and 2 an empty page. Only the loader the fragment started most
 * recently is acted on. Each of the three handled cases ends by telling the list that the load has
 * finished.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class NearbyHandler extends Handler {

    final NearbyFragment fragment;

    NearbyHandler(final NearbyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // An answer to an earlier request (another filter or place) is dropped
        if (!fragment.isAdded() || msg.obj != fragment.loader) {
            return;
        }

        switch (msg.what) {
            case 0:
                // Handle error here

                if (fragment.adapter == null || fragment.adapter.getCount() <= 0) {
                    fragment.setEmptyShown(true);
                    fragment.setContentShown(true);

                    fragment.retryButton.setVisibility(View.VISIBLE);
                    fragment.showMessage(R.string.something_went_wrong);
                }
                break;

            case 1:
                // Data loaded successfully. Update the list view

                if (fragment.retryButton.getVisibility() != View.GONE) {
                    fragment.retryButton.setVisibility(View.GONE);
                }
                // msg.obj has matched fragment.loader, so this page is the one the message
                // reports.
                fragment.places.addAll(fragment.loader.page);
                fragment.updateList();
                break;

            case 2:
                // An empty page stops further load-more requests until onResult resets the flag;
                // rows already shown stay.
                fragment.hasMore = false;
                // No data fetched completely
                if (fragment.adapter != null && fragment.adapter.getCount() > 0) {
                    //do nothing
                } else {
                    fragment.retryButton.setVisibility(View.GONE);

                    fragment.setEmptyShown(true);
                    fragment.setContentShown(true);
                    fragment.showMessage(R.string.no_data);
                }
                break;

            default:
                return;
        }

        fragment.listView.onLoadComplete();
    }
}
