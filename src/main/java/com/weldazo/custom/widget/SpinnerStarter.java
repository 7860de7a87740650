package com.weldazo.custom.widget;

/**
 * Posted by HoloProgressBar once it is attached: switching the bar to indeterminate again
 * restarts its spinning animation.
 */
final class SpinnerStarter implements Runnable {

	final HoloProgressBar progressBar;

	SpinnerStarter(HoloProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public final void run() {
		progressBar.setIndeterminate(false);
		progressBar.setIndeterminate(true);
	}
}
