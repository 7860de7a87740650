/*
 * Turns the numeric result codes posted by the background detail fetch into view changes on the
 * details fragment, on the looper of the thread that built the handler. Code 1 shows the loaded
 * details, code 2 shows an empty no-data state, and codes 0 and 3 show an error with a retry
 * button.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.R;

final class DetailMessageHandler extends Handler
{
    final NearbyDetailFragment fragment;
    
    DetailMessageHandler(NearbyDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after the fragment is detached are dropped, because its views and
        // activity can no longer be used.
        if (fragment.isAdded()) {
            switch (msg.what) {
            default:
        	break;
            case 0:
            case 3:
        	this.fragment.connectionErrorImage.setVisibility(View.GONE);
                this.fragment.setContentEmpty(true);
                this.fragment.setContentVisible(true);
        	this.fragment.tryAgainButton.setVisibility(View.VISIBLE);
        	this.fragment.showMessage(R.string.something_went_wrong);
        	break;
            case 1:
        	this.fragment.connectionErrorImage.setVisibility(View.GONE);
        	this.fragment.tryAgainButton.setVisibility(View.GONE);
        	// populateDetails reads the static details that the fetch task stored before it sent
        	// this message; the host must be an ExplorePlaceDetailActivity for the deep-link cast
        	// below.
        	this.fragment.populateDetails();
        	this.fragment.setContentEmpty(false);
        	this.fragment.setContentVisible(true);
        	((ExplorePlaceDetailActivity) this.fragment.getActivity()).handleDeepLink();
        	break;
            case 2:
        	this.fragment.connectionErrorImage.setVisibility(View.GONE);
        	this.fragment.tryAgainButton.setVisibility(View.GONE);
        	this.fragment.setContentEmpty(true);
        	this.fragment.setContentVisible(true);
        	this.fragment.showMessage(R.string.no_data);
        }
        }
    }
}
