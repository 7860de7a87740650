/*
 * Receives a geocoding result through LocationCallback. Only while the fragment is attached, it
 * hands the location and status to a GeocodeResultTask on the UI thread, since getActivity() is
 * null once the fragment is detached.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.helpers.LocationCallback;

final class GeocodeResultListener implements LocationCallback {
	final LocationSearchFragment fragment;
	
	GeocodeResultListener(LocationSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLocation(ElocationAuto location, int status) {
		if (fragment.isAdded()) {
			fragment.getActivity().runOnUiThread(new GeocodeResultTask(this, status, location));
		}
	}
}
