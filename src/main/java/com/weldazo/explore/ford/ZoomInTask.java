/*
 * Raises the lock screen map's zoom by one level; zoomIn touches the view directly.
 */
package com.weldazo.explore.ford;

final class ZoomInTask implements Runnable {
	final LockScreenActivity activity;

	ZoomInTask(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.zoomIn();
	}
}
