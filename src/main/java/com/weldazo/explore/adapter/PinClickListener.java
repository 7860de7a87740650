/*
 * Row click handler for pins. It passes the place id captured at bind time to the adapter's
 * lookupPlace, which ignores ids under six characters.
 */
package com.weldazo.explore.adapter;

import android.view.View;

final class PinClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		adapter.lookupPlace(placeId);
		
	}

	final PinsListAdapter adapter;
	final String placeId;

	PinClickListener(PinsListAdapter adapter, String placeId) {
		this.adapter = adapter;
		this.placeId = placeId;
		
	}

}
