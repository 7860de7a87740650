/*
 * Opens the place detail screen for the fragment's showcase item when its button is clicked. The
 * showcase's fields are copied into a new Recommended object. That object travels in the intent
 * along with the eloc and two boolean flags, and then an analytics event is logged.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.api.model.Recommended;

final class ShowcaseClickListener implements View.OnClickListener {
	
	final ShowcaseFragment fragment;
	
	ShowcaseClickListener(ShowcaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Recommended recommended = new Recommended();
		
		recommended.photoCount = fragment.showcase.photoCount;
		recommended.placeName = fragment	.showcase.plcname;
		recommended.poiId = fragment.showcase.poiid;
		recommended.category = fragment.showcase.catCode;
		recommended.eloc = fragment.showcase.eloc;
		
		Intent intent = new Intent(fragment.getActivity(), ExplorePlaceDetailActivity.class);
		// The extra keys are used exactly as spelled here, including "recommonded".
		intent.putExtra("eloc", fragment.showcase.eloc);
		intent.putExtra("recommonded", recommended);
		intent.putExtra("isNearby", false);
		intent.putExtra("with_details_extra", true);
		fragment.startActivity(intent);
		FlurryAgent.logEvent("ShowcaseData_Detail");
	}

}
