/*
 * Handles a main-thread message saying a place search finished. It reads from the bundle which
 * list and which page to use, shows that page on the lock screen when one is open, builds a spoken
 * prompt naming five places, and sends a fresh choice set to the controller. The recommended list
 * (recommendedPlaces, placeName) and the plain list (poiResults, poiName) go through the same
 * steps. A null list or any exception while building ends in a spoken search error instead.
 */
package com.weldazo.explore.ford;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ResultsHandler implements Handler.Callback {
	final ExploreVoiceController session;

	ResultsHandler(ExploreVoiceController controller) {
		this.session = controller;
	}

	@Override
	public final boolean handleMessage(Message message) {
		Bundle bundle = message.getData();
		boolean isRecommended = false;
		boolean firstFive = false;
		boolean isRepeat = false;
		try {
			// Missing keys read as false, so a bundle with no flags means the plain list, second
			// page, not a repeat.
			isRecommended = bundle.getBoolean("isRecommended");
			firstFive = session.firstFive = bundle.getBoolean("firstfive");
			isRepeat = bundle.getBoolean("isRepeat");
			String poisToSpeak = "";

			// This flag picks between the recommended list and the plain results; both lists are
			// read from the controller, not from the message.
			if (isRecommended) {
				// IS RECOMMENDED PLACE
				if (session.recommendedPlaces != null) {
					// The lock screen gets models for the same page, built from the list and both
					// flags, before any speech is attempted.
					if (LockScreenActivity.getInstance() != null)
						LockScreenActivity.getInstance().showPOIs(
								PoiApi.toPOIModels(session.recommendedPlaces,
										firstFive, isRecommended));
					// firstFive selects places 1 to 5, otherwise places 6 to 10; isRepeat drops
					// the opening count sentence so the same five are read again.
					if (firstFive) {
						if (isRepeat) {
							// REPEAT 5 POIS
							poisToSpeak = " 1, "
									+ session.recommendedPlaces.get(0).placeName
									+ ",  2, "
									+ session.recommendedPlaces.get(1).placeName
									+ ",  3, "
									+ session.recommendedPlaces.get(2).placeName
									+ ",  4, "
									+ session.recommendedPlaces.get(3).placeName
									+ ",  5, "
									+ session.recommendedPlaces.get(4).placeName
									+ ". Say the number to get more information. Say 'Repeat' to listen again, or, 'Next' to listen to next five results";
						} else {
							// FIRST POIS
							poisToSpeak = "We've found 10 "
									+ session.searchedPlaceType
									+ " near you. First five results are,  1, "
									+ session.recommendedPlaces.get(0).placeName
									+ ",  2, "
									+ session.recommendedPlaces.get(1).placeName
									+ ",  3, "
									+ session.recommendedPlaces.get(2).placeName
									+ ",  4, "
									+ session.recommendedPlaces.get(3).placeName
									+ ",  5, "
									+ session.recommendedPlaces.get(4).placeName
									+ ". Say the number to get more information. Say 'Repeat' to listen again, or, 'Next' to listen to next five results";
						}

					} else {
						// NEXT FIVE POIS
						poisToSpeak = "Next five results are,  6, "
								+ session.recommendedPlaces.get(5).placeName
								+ ",  7, "
								+ session.recommendedPlaces.get(6).placeName
								+ ",  8, "
								+ session.recommendedPlaces.get(7).placeName
								+ ",  9, "
								+ session.recommendedPlaces.get(8).placeName
								+ ",  10, "
								+ session.recommendedPlaces.get(9).placeName
								+ ". Say the number to get more information, or, say Previous to listen to previous results";
					}
					// The old choice set is deleted before the new one is built for this page, and
					// only then is the list sent along with its prompt.
					session.deleteChoiceSet(500);
					session.createPlaceChoices(firstFive, isRecommended);
					// Only the prompt's length is logged, not its text.
					FordLog.log("handler", "" + poisToSpeak.length());

					// The title is "Nearby " plus the searched type; a type of Cafes gives "Nearby
					// Cafes".
					session.sendPlaceChoiceList("Nearby "
							+ session.searchedPlaceType, poisToSpeak);
				} else {
					// NOTHING TO SAY
					session.speakSearchError(1);
				}
			} else {
				// NOT RECOMMENDED
				if (session.poiResults != null) {
					// SHOW THE PLACES ON SCREEN
					if (LockScreenActivity.getInstance() != null)
						LockScreenActivity.getInstance().showPOIs(
								PoiApi.toPOIModels(session.poiResults,
										firstFive, isRecommended));
					// Same paging as the recommended branch, reading poiName instead of placeName.
					if (firstFive) {
						if (isRepeat) {
							// REPEAT 5 POIS
							poisToSpeak = " 1, "
									+ session.poiResults.get(0).poiName
									+ ",  2, "
									+ session.poiResults.get(1).poiName
									+ ",  3, "
									+ session.poiResults.get(2).poiName
									+ ",  4, "
									+ session.poiResults.get(3).poiName
									+ ",  5, "
									+ session.poiResults.get(4).poiName
									+ ". Say the number to get more information. Say 'Repeat' to listen again, or, 'Next' to listen to next five results";
						} else {
							// FIRST POIS
							poisToSpeak = "We've found 10 "
									+ session.searchedPlaceType
									+ " near you. First five results are,  1, "
									+ session.poiResults.get(0).poiName
									+ ",  2, "
									+ session.poiResults.get(1).poiName
									+ ",  3, "
									+ session.poiResults.get(2).poiName
									+ ",  4, "
									+ session.poiResults.get(3).poiName
									+ ",  5, "
									+ session.poiResults.get(4).poiName
									+ ". Say the number to get more information. Say 'Repeat' to listen again, or, 'Next' to listen to next five results";
						}

					} else {
						// NEXT FIVE POIS
						poisToSpeak = "Next five results are,  6, "
								+ session.poiResults.get(5).poiName + ",  7, "
								+ session.poiResults.get(6).poiName + ",  8, "
								+ session.poiResults.get(7).poiName + ",  9, "
								+ session.poiResults.get(8).poiName + ",  10, "
								+ session.poiResults.get(9).poiName
								+ ". Say the number to get more information, or, say Previous to listen to previous results";
					}
					// Same order as above: delete, recreate, then send.
					session.deleteChoiceSet(500);
					session.createPlaceChoices(firstFive, isRecommended);
					FordLog.log("handler", "" + poisToSpeak.length());

					session.sendPlaceChoiceList("Nearby "
							+ session.searchedPlaceType, poisToSpeak);

				} else {
					// NOTHING TO SAY
					session.speakSearchError(1);
				}
			}
		} catch (Exception e) {
			// a list that can't be read out (fewer places than it names) is told as a failed search
			session.speakSearchError(0);
			return false;
		}
		// The handler returns false on every path, success included.
		return false;
	}
}
