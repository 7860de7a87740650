/*
 * Lets an item overlay's tap handlers ask whether its balloon is visible or shown.
 */
package com.weldazo.explore.ford;

public interface BalloonController<T> {

	public boolean isVisible();

	public boolean isShown();
}
