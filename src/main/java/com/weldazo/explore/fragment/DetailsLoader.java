/*
 * Fetches a place's details by the fragment's eloc on a background thread and reports the outcome
 * to the fragment's handler as a message code, which ResultHandler turns into screen states.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.api.request.RecommendedDetailsApi;
import com.weldazo.explore.api.response.RecommendedDetailsResponse;

final class DetailsLoader implements Runnable {
        final RecommendedDetailFragment fragment;

        DetailsLoader(RecommendedDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
        public final void run() {
			RecommendedDetailsResponse response;
        	try {
				response = RecommendedDetailsApi.fetchRecommendedDetails(fragment.eloc);
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
            
        	if(response == null) {
        		fragment.handler.sendEmptyMessage(0);
        	} else if(response.response == 201) {
        		response.details.categoryCode = this.fragment.categoryCode;
        		// The detail is published through the static lastDetail before message 1 is sent,
        		// because ResultHandler reads it from there when that message arrives.
        		RecommendedDetailFragment.lastDetail = response.details;
        		fragment.handler.sendEmptyMessage(1);
        	}
        	else if(response.response == 101) {
        		fragment.handler.sendEmptyMessage(2);
        	} else {
        		fragment.handler.sendEmptyMessage(3);
        	}
        }

		
    }
