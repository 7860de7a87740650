package com.weldazo.explore.ford;

final class ReadyMessageTask implements Runnable {
	final TripFetcher parent;

	ReadyMessageTask(TripFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.distanceHandler.sendEmptyMessage(100);
	}
}
