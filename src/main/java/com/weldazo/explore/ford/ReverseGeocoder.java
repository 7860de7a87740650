package com.weldazo.explore.ford;

import com.weldazo.explore.R;
import com.weldazo.explore.helpers.AddressCallback;
import com.weldazo.explore.helpers.GeocodeHelper;
import com.weldazo.util.GeoPoint;

/**
 * Looks up the address of a point and tells the driver: it is shown and spoken on the head unit
 * and marked on the lock screen.
 */
final class ReverseGeocoder implements AddressCallback {

	private GeoPoint point;
	private ExploreVoiceController controller;

	void reverseGeocode(GeoPoint point, ExploreVoiceController controller){
		this.point = point;
		this.controller = controller;
		GeocodeHelper.reverseGeocodeAsync(point.getLatitude(), point.getLongitude(), this);
	}

	@Override
	public void onAddress(String address, int status) {
		if(status == 1){
			controller.sendCenteredMessage("My Location", address);
			controller.speakMessage("Your current location is, " + address);
			ExploreVoiceController.showMarker(address, point);
		}
		else
			controller.speakMessage(controller.context.getResources().getString(R.string.couldnotfindlocation));
	}
}
