/*
 * Applies one geocoding outcome to the search fragment on the UI thread. It first clears both
 * route flags, then branches on the status code: 0 stores the destination and starts routing, 1
 * reports an error, and 2 retries the search with the returned address. Any other value only
 * clears the flags.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.api.model.ElocationAuto;

final class GeocodeResultTask implements Runnable {
	final GeocodeResultListener listener;
	final int status;
	final ElocationAuto location;

	GeocodeResultTask(GeocodeResultListener listener, int status, ElocationAuto location) {
		this.listener = listener;
		this.status = status;
		this.location = location;
	}

	@Override
	public final void run() {
		listener.fragment.routeRequested = false;
		listener.fragment.usingCurrentLocation = false;

		if (status == 0) {
			listener.fragment.address = location.getAddr();
			listener.fragment.destinationLatitude = location.getLatitude();
			listener.fragment.destinationLongitude = location.getLongitude();
			listener.fragment.getActivity().runOnUiThread(new ClearAdapterTask(this));
			// searchState 1 together with message 1 makes SearchHandler call fetchRoute with the
			// coordinates stored just above, so they must be assigned before the message is sent.
			listener.fragment.searchState = 1;
			listener.fragment.handler.sendEmptyMessage(1);

		} else {
            if (status == 1) {
                listener.fragment.handler.sendEmptyMessage(2);
            } else {
                if (status == 2) {
                    listener.fragment.getActivity().runOnUiThread(new ResetSearchTask(this));
                }
            }
        }
	}
}
