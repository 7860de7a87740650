/*
 * Shows one place's details. The POIExtended comes from saved state if present, otherwise from the
 * "poi" extra, and onSaveInstanceState writes it back so recreation restores it. The parent
 * onCreate sets the layout; this class then puts a NearbyDetailFragment into the content container
 * on the back stack and makes the place name the action-bar title.
 */
package com.weldazo.explore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.weldazo.explore.fragment.NearbyDetailFragment;
import com.weldazo.poi.model.POIExtended;

public class NearbyDetailActivity extends RecommondedActivityInTab implements View.OnClickListener{
	private TextView titleView;
	public POIExtended poi = null;
	Context context;
    @Override
	public void onCreate(Bundle savedInstanceState) { 
		// The parent sets the recommonded_detail_tabs layout here, which must exist before the
		// transaction below targets R.id.content.
		super.onCreate(savedInstanceState);
		context=this;
		// The title line below reads poi.poiName, so a first launch must carry a "poi" extra.
		try {
			if (savedInstanceState != null && savedInstanceState.containsKey("poi")) {
				poi = savedInstanceState.getParcelable("poi");
			} else {
				poi =  getIntent().getParcelableExtra("poi");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// detailFragment is the inherited public field, so code holding the activity can reach the
		// fragment.
		detailFragment= new NearbyDetailFragment();
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.content, detailFragment);
		// This makes the back-stack count 1. The parent's onKeyDown finishes the activity when the
		// count is 1 or less, so back closes the screen instead of popping to an empty container.
		ft.addToBackStack(null);
		ft.commit();
		ActionBar actionbar = getSupportActionBar();
		actionbar.setLogo(R.color.transparent);
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.abs_header_layout, null);
		titleView = (TextView) header.findViewById(R.id.title);
		header.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setText(poi.poiName);
		actionbar.setCustomView(header);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	} 

	@Override
	protected void onPause() {
		super.onPause();
	}  

	@Override
	public void onClick(View v) {
		v.getId();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the place across recreation under the key that onCreate checks first.
		outState.putParcelable("poi", poi);
	}
}
