/*
 * Asks the trip session to send place feedback with the flag false.
 */
package com.weldazo.explore.ford;

final class FeedbackWithoutPhoneTask implements Runnable {
	final TripFetcher parent;

	FeedbackWithoutPhoneTask(TripFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.sendPlaceFeedback(false);
	}
}
