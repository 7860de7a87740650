/*
 * Receives DetailsLoader's codes on the looper it was created on and switches the fragment between
 * error, content and empty states. The isAdded check drops results that arrive after the fragment
 * has left its activity, when its views must not be touched. Code 1 relies on lastDetail having
 * been set before the message was sent, and codes outside 0 to 2 change nothing.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class ResultHandler extends Handler {
        final RecommendedDetailFragment fragment;

        ResultHandler(RecommendedDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
        public final void handleMessage(Message message) {
       	 super.handleMessage(message);
    	 
       	 if(fragment.isAdded()) {
    	 switch (message.what) {
			case 0:
				fragment.setContentEmpty(true);
				fragment.setContentShown(true);
				fragment.tryAgainView.setVisibility(View.VISIBLE);
				fragment.connectionErrorImage.setVisibility(View.GONE);
				fragment.setEmptyText(R.string.something_went_wrong);
				break;
			case 1:
				fragment.connectionErrorImage.setVisibility(View.GONE);
				fragment.tryAgainView.setVisibility(View.GONE);		
				fragment.populateDetails(RecommendedDetailFragment.lastDetail);
				fragment.setContentEmpty(false);
				fragment.setContentShown(true);
				
				break;
			case 2:
				fragment.connectionErrorImage.setVisibility(View.GONE);
				fragment.tryAgainView.setVisibility(View.GONE);
				fragment.setContentEmpty(true);
				fragment.setContentShown(true);
				fragment.setEmptyText(R.string.no_data);
				
				break;

			default:
				break;
			}
       }
        }
    }
