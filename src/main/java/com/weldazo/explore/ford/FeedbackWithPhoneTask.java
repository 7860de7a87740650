/*
 * Asks the trip session to send place feedback with the flag true.
 */
package com.weldazo.explore.ford;

final class FeedbackWithPhoneTask implements Runnable {
	final TripFetcher parent;

	FeedbackWithPhoneTask(TripFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.sendPlaceFeedback(true);
	}
}
