/*
 * Main-thread step that asks the controller to speak the stored place details.
 */
package com.weldazo.explore.ford;

final class DetailsShowTask implements Runnable {
	final DetailsFetcher parent;

	DetailsShowTask(DetailsFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.announcePlaceDetails();
	}
}
