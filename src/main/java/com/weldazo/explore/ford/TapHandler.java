/*
 * Hit-test callback: receives the index of a tapped item and returns true if it consumes the tap.
 */
package com.weldazo.explore.ford;

public interface TapHandler {
	public boolean handleTap(int itemIndex);
}
