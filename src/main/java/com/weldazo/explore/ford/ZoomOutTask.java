/*
 * Lowers the lock screen map's zoom by one level; zoomOut touches the view directly.
 */
package com.weldazo.explore.ford;

final class ZoomOutTask implements Runnable {
	final LockScreenActivity activity;

	ZoomOutTask(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.zoomOut();
	}
}
