package com.weldazo.explore.fragment;

import com.weldazo.explore.api.model.ElocationAuto;

final class GeocodeResultTask implements Runnable {
	final GeocodeResultListener outer;
	final int status;
	final ElocationAuto location;

	GeocodeResultTask(GeocodeResultListener outer, int status, ElocationAuto location) {
		this.outer = outer;
		this.status = status;
		this.location = location;
	}

	@Override
	public final void run() {
		outer.fragment.routeRequested = false;
		outer.fragment.usingCurrentLocation = false;

		if (status == 0) {
			outer.fragment.address = location.getAddr();
			outer.fragment.destinationLatitude = location.getLatitude();
			outer.fragment.destinationLongitude = location.getLongitude();
			outer.fragment.getActivity().runOnUiThread(new ClearAdapterTask(this));
			outer.fragment.searchState = 1;
			outer.fragment.handler.sendEmptyMessage(1);

		} else {
            if (status == 1) {
                outer.fragment.handler.sendEmptyMessage(2);
            } else {
                if (status == 2) {
                    outer.fragment.getActivity().runOnUiThread(new ResetSearchTask(this));
                }
            }
        }
	}
}
