/*
 * Lists places for one home category. The "homeIcon" extra supplies the title and category, and
 * the category's code map supplies the first name, stored in selectedName. The pager holds a
 * ShowcaseFragment only when "has_showcase" is true, followed by a NearbyFragment. A
 * CompassHandler, built with this activity, starts location and compass updates in onResume and
 * stops them in onPause. A successful SetLocationActivity result saves the location and sends
 * "reset_list" to the selectedLocation and homeAddress callbacks, which this class never assigns
 * itself.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.weldazo.compass.CompassHandler;
import com.weldazo.custom.widget.CustomViewPager;
import com.weldazo.custom.widget.PagerSlidingTabStrip;
import com.weldazo.explore.adapter.FragmentListPagerAdapter;
import com.weldazo.explore.data.HomeIcon;
import com.weldazo.explore.fragment.NearbyFragment;
import com.weldazo.explore.fragment.ShowcaseFragment;
import com.weldazo.explore.helpers.CategoryCodes;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.explore.helpers.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendedNearbyActivity extends BaseSherlockActivity implements View.OnClickListener {
	private static final String tag = RecommendedNearbyActivity.class.getSimpleName();
	public HomeIcon homeIcon = null;
	private CustomViewPager viewPager;
	ViewPager.OnPageChangeListener pageListener = new RecommendedNearbyPageListener(this);
	public StringCallback selectedLocation;
	Context context;
	TextView titleView;
	public StringCallback homeAddress;
	NearbyFragment nearbyFragment; 
	ShowcaseFragment showcaseFragment;
	public String selectedName;
	private HashMap<String, String> categoryMap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The calls below use homeIcon directly, so the intent must carry a "homeIcon" parcelable.
		homeIcon = getIntent().getParcelableExtra("homeIcon");
		new StringBuilder().append(homeIcon.toString());
		CategoryCodes codes = new CategoryCodes();
		categoryMap = CategoryCodes.getCategoryCodes(homeIcon.getCategory());
		// Takes the value of the first entry the map's iterator returns. An empty map makes next()
		// throw NoSuchElementException.
		selectedName = categoryMap.entrySet().iterator().next().getValue();
		this.setContentView(R.layout.title_indicator_paged);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setLogo(R.color.transparent);
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setHomeButtonEnabled(false);
		actionbar.setDisplayHomeAsUpEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(
				R.layout.abs_header_layout, null);
		titleView = (TextView) header.findViewById(R.id.title);
		header.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setText(homeIcon.getName());
		actionbar.setCustomView(header); 
		findViewById(R.id.common_sliding_tab);
		ArrayList<com.actionbarsherlock.app.BaseFragment> lists = new ArrayList<com.actionbarsherlock.app.BaseFragment>(
				2);
		showcaseFragment = new ShowcaseFragment();
		nearbyFragment = new NearbyFragment(); 
		// With "has_showcase" true, showcase is index 0 and nearby is index 1. Otherwise nearby is
		// the only page at index 0, and the tab strip container is hidden because there is nothing
		// to switch.
		if (getIntent().getBooleanExtra("has_showcase", false)) {
			lists.add(showcaseFragment);
		} else {
			findViewById(R.id.common_sliding_tab_container).setVisibility(
					View.GONE);
		}
		lists.add(nearbyFragment);
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), lists);
		viewPager = (CustomViewPager) super.findViewById(R.id.common_view_pager);
		viewPager.setAdapter(adapter);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setPageMargin(0);
		viewPager.setPageMarginDrawable(R.color.transparent);
		PagerSlidingTabStrip tab_strip = (PagerSlidingTabStrip) this
				.findViewById(R.id.common_sliding_tab);
		// The strip is bound before its listener and styles are set, unlike the other tabbed
		// screens.
		tab_strip.setViewPager(viewPager);
		tab_strip.onPageChangeListener = pageListener;
		tab_strip.setShouldExpand(false);
		tab_strip.setIndicatorColorResource(R.color.sliding_indicator_color_alternate);
		tab_strip.setTextColor(this.getResources().getColor(R.color.white));
		tab_strip.setBackgroundResource(R.color.actionbar_bg_color_alternate);
		tab_strip.setStripHeight(getResources().getDimensionPixelOffset(
				R.dimen.action_bar_height));
		tab_strip.refreshTabStyles();
		findViewById(R.id.address_layout_list).setVisibility(View.GONE);
		actionbar.setLogo(android.R.color.transparent);
	}

	boolean found = false; 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first collapses an expanded nearby layout, then returns from page 1 to page 0,
			// then falls to default handling. Back is always reported handled. Without a showcase
			// there is no page 1, so the middle branch never matches.
			if (nearbyFragment.isAdded() && nearbyFragment.animatedLayout != null && nearbyFragment.animatedLayout.isExpanded()) {
				nearbyFragment.animatedLayout.collapse();
			} else if (viewPager.getCurrentItem() == 1) {
				viewPager.setCurrentItem(0);
			} else {
				super.onKeyDown(keyCode, event);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stopping happens before super.onPause in one message whose code is the bitwise OR of
		// both stop flags. onResume starts them after super.onResume as two separate messages.
		compassHandler.sendEmptyMessage(CompassHandler.STOP_LOCATION | CompassHandler.STOP_COMPASS);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		compassHandler.sendEmptyMessage(CompassHandler.START_LOCATION);
		compassHandler.sendEmptyMessage(CompassHandler.START_COMPASS);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_address:
			// Request code 5 is what onActivityResult checks before saving the chosen location.
			startActivityForResult(
					new Intent(context, SetLocationActivity.class), 5);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The place chosen on SetLocationActivity becomes the saved location the lists reload from
		if (requestCode == 5 && resultCode == RESULT_OK) {
			SavedLocationStore.saveChosenLocation(this, data);
			// Each callback is checked for null because only outside code sets these public
			// fields; each non-null one receives "reset_list".
			if (selectedLocation != null) {
				selectedLocation.onResult("reset_list");
			}
			if (homeAddress != null) {
				homeAddress.onResult("reset_list");
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		// The home item closes the screen; every other item is reported unhandled.
		case android.R.id.home:
			super.finish();
			handled = true;
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * This is built with the activity instance at construction, so it exists before onResume uses
	 * it. locationHelper exposes the same object publicly.
	 */
	private final CompassHandler compassHandler = new RecommendedNearbyCompassListener(this);
	public final CompassHandler locationHelper = compassHandler;
}
