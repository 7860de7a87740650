/*
 * Shows place search. It puts a custom header with the search string into the action bar, then
 * hands a new PoiSearchFragment to showFragment, inherited from ActivityInTabUserProfile.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.weldazo.explore.fragment.PoiSearchFragment;

public class SearchPOIActivity extends ActivityInTabUserProfile {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionbar = getSupportActionBar();
		// The logo is made transparent and custom view is the only display option, so only the
		// header below appears in the bar.
		actionbar.setLogo(R.color.transparent);
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The header is inflated with no parent, so its root layout params are dropped; they are
		// set explicitly so the title spans the bar's width.
		View header = getLayoutInflater().inflate(R.layout.abs_header_layout,
				null);
		TextView titleView = (TextView) header.findViewById(R.id.title);
		header.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setText(R.string.search);
		actionbar.setCustomView(header);
		showFragment(new PoiSearchFragment());
	}

}
