/*
 * Handles a tap on a suggestion by storing its coordinates and address in the fragment and routing
 * at once, with no geocoding step.
 */
package com.weldazo.explore.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.helpers.ExploreUtils;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private final LocationSearchFragment fragment;
	
	SearchItemClickListener(LocationSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ExploreUtils.hideKeyboard(fragment.getActivity(), fragment.searchEditText);

		try {
			// List items are expected to be ElocationAuto; a different type or a null item throws
			// here, and the catch only logs it.
			ElocationAuto current = (ElocationAuto) adapterView.getItemAtPosition(position);
			fragment.destinationLatitude = current.getLatitude();
			fragment.destinationLongitude = current.getLongitude();
			fragment.address = current.getAddr();
			fragment.searchEditText.setText(fragment.address);
			// State 1 must be set before showProgress, because its new thread reads searchState in
			// run() and sends message 1 to SearchHandler.
			fragment.searchState = 1;
			fragment.showProgress("Getting directions");
			fragment.routeRequested = true;
			fragment.usingCurrentLocation = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
