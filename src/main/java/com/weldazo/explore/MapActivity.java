/*
 * Shows a MapFragment under a directions button. The "mapitem" parcelable goes to the button's
 * DirectionClickListener, and the whole extras Bundle becomes the fragment's arguments, so the
 * activity requires extras to be present.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.weldazo.explore.data.MapItem;
import com.weldazo.explore.fragment.MapFragment;

public class MapActivity extends BaseSherlockActivityWithoutAnimation {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_view);
		MapItem mapItem = getIntent().getExtras().getParcelable(
				"mapitem");

		findViewById(R.id.getDirection).setOnClickListener(new DirectionClickListener(this, mapItem));
		FragmentManager fragmentManager = getSupportFragmentManager();
		final MapFragment mapFragment = new MapFragment();
		mapFragment.setArguments(getIntent().getExtras());
		// add places the fragment in map_container alongside anything already there.
		fragmentManager.beginTransaction()
				.add(R.id.map_container, mapFragment).commit();
	}
}
