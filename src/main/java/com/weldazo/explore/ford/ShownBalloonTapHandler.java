/*
 * Counts a tap as consumed only when the overlay has a balloon controller and that controller
 * reports its balloon as shown.
 */
package com.weldazo.explore.ford;

import com.weldazo.MapView;

final class ShownBalloonTapHandler implements TapHandler {
	
	final ItemOverlay overlay;
	final MapView mapView;

	ShownBalloonTapHandler(ItemOverlay overlay, MapView mapView) {
		this.overlay = overlay;
		this.mapView = mapView;
	}

	@Override
	public boolean handleTap(int index) {
		
		if(overlay.balloon == null){
			return false;
		}
		else{
			overlay.items.get(index);
			return overlay.balloon.isShown();
		}
	}

}
