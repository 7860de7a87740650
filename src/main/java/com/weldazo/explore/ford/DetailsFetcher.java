/*
 * Fetches details for one recommended place on a worker thread, tags them with that place's
 * category and stores them on the controller, then schedules the spoken details on the main
 * thread; a failed fetch is voiced as search error 1.
 */
package com.weldazo.explore.ford;

import android.os.Handler;

import com.weldazo.explore.api.request.RecommendedDetailsApi;
import com.weldazo.explore.api.response.RecommendedDetailsResponse;

final class DetailsFetcher implements Runnable {
	final ExploreVoiceController session;
	/**
	 * One-based position in session.recommendedPlaces, so both lookups subtract one.
	 */
	final int index;

	DetailsFetcher(ExploreVoiceController exploreVoiceController, int index) {
		this.session = exploreVoiceController;
		this.index = index;
	}

	@Override
	public final void run() {
		RecommendedDetailsResponse details = null;
		try {
			details = new RecommendedDetailsApi()
					.fetchRecommendedDetails(session.recommendedPlaces
							.get(index - 1).poiId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only response code 201 counts as success; a null reply or a thrown exception also ends
		// in the error branch.
		if (details != null && details.response == 201) {
			session.recommendedDetail = details.details;
			session.recommendedDetail.categoryCode = session.recommendedPlaces
					.get(index - 1).category;

			new Handler(session.context.getMainLooper()).postDelayed(
					new DetailsShowTask(this), 2500);
		} else {
			session.speakSearchError(1);
		}

	}
}
