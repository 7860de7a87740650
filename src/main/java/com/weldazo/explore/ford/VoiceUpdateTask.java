package com.weldazo.explore.ford;

final class VoiceUpdateTask implements Runnable {
	final TripFetcher parent;

	VoiceUpdateTask(TripFetcher parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.session.sendPlaceFeedback(true);
	}
}
