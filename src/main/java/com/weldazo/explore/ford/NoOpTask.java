/*
 * A Runnable whose run does nothing; it holds a lock screen activity.
 */
package com.weldazo.explore.ford;

final class NoOpTask implements Runnable {
	final LockScreenActivity activity;

	NoOpTask(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
