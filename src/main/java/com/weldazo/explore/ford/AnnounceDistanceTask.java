/*
 * Posts the empty message 100 to the trip session's distance handler, which runs on its looper.
 */
package com.weldazo.explore.ford;

final class AnnounceDistanceTask implements Runnable {
	final TripFetcher parent;

	AnnounceDistanceTask(TripFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.distanceHandler.sendEmptyMessage(100);
	}
}
