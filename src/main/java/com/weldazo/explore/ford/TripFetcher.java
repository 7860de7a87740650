/*
 * Fetches routes for the controller's route points off the main thread and keeps the first trip as
 * the app-wide current trip. It then schedules one of three follow-ups on the main thread after
 * 2.5 seconds, or voices route error 2 when no trip is available.
 */
package com.weldazo.explore.ford;

import android.os.Handler;

import com.weldazo.explore.Explore;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.routing.TripClient;

final class TripFetcher implements Runnable {
	final ExploreVoiceController session;

	TripFetcher(ExploreVoiceController controller) {
		this.session = controller;
	}

	@Override
	public final void run() {
		try {
			// Cleared first, so a failed request leaves null rather than the previous routes; the
			// exception is swallowed.
			session.routes = null;
			session.routes = new TripClient(Base64Util.identityCopy("https://api.example/v1.0/1725/2658/con-1.2-n5pqck.php?layer=maps&p=1937&q=3764"), Base64Util.identityCopy("YOUR_API_KEY")).getRoutes(session.routePoints);
		} catch (Exception e) {
			// IGNORED
		}

		// NEITHER RESULT IS AVAILABLE
		if (session.road == null && session.routes == null) {
			session.speakSearchError(2);
		} else {
			try {
				// Null routes or an empty trip list throws here and is caught, which sets
				// currentTrip to null and leads to error 2.
				Explore.currentTrip = session.routes.getTrips().get(0);
			} catch (Exception e) {
				Explore.currentTrip = null;
			}
			if (Explore.currentTrip == null) {
				session.speakSearchError(2);
			} else {
				if (session.recommended) {
					new Handler(session.context.getMainLooper()).postDelayed(
							new AnnounceDistanceTask(this), 2500);
				} else {

					// A blank selectedPhone picks the feedback task that has no phone number.
					if (session.selectedPhone.trim().equalsIgnoreCase("")) {
						new Handler(session.context.getMainLooper())
								.postDelayed(new FeedbackWithoutPhoneTask(this), 2500);
					} else {
						new Handler(session.context.getMainLooper())
								.postDelayed(new FeedbackWithPhoneTask(this), 2500);
					}
				}
			}
		}
	}
}
