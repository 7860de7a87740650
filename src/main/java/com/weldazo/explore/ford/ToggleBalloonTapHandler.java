/*
 * Calls the overlay's b on the tapped index; the tap is consumed only if the balloon then reports
 * visible.
 */
package com.weldazo.explore.ford;

final class ToggleBalloonTapHandler implements TapHandler {

	final ItemOverlay overlay;
	ToggleBalloonTapHandler(ItemOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public boolean handleTap(int index) {

		// Without a balloon controller the tap is declined, and b is not called.
		if(overlay.balloon == null){
			return false;
		}
		else{
			overlay.b(index);
			return overlay.balloon.isVisible();
		}
	}

}
