package com.weldazo.explore.ford;

final class NoVoiceUpdateTask implements Runnable {
	final TripFetcher parent;

	NoVoiceUpdateTask(TripFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.sendPlaceFeedback(false);
	}
}
