/*
 * Carries a MapView source with x and y; with no accessors, toString is the only way these values
 * are read.
 */
package com.weldazo.events;

import com.weldazo.MapView;

public final class ScrollEvent {
	private MapView source;
	private int x, y;

	public ScrollEvent(MapView source, int x, int y) {
		this.source = source;
		this.x = x;
		this.y = y;
	}

	@Override
	public final String toString() {
		return "ScrollEvent [source=" + source + ", x=" + x + ", y=" + y + "]";
	}
}
