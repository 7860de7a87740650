/*
 * Row click handler for reviews. It forwards the place id captured at bind time, plus the
 * adapter's fragment activity, to lookupPlace.
 */
package com.weldazo.explore.adapter;

import android.view.View;

final class ReviewClickListener implements View.OnClickListener {

	
	final ReviewsListAdapter adapter;
	final String placeId;

	ReviewClickListener(ReviewsListAdapter adapter, String placeId) {
		this.adapter = adapter;
		this.placeId = placeId;
		
	}

	@Override
	public final void onClick(View v) {
		adapter.lookupPlace(adapter.fragmentActivity, placeId);
		
	}

}
