/*
 * Shows a user's content as two swipeable tabs: pins first, reviews second. Both tabs are built
 * from the "username" intent extra. onCreate inflates a custom action-bar header, gives both
 * fragments one argument Bundle, wraps them in a pager adapter and binds the styled tab strip to
 * the pager. The "position" extra selects the starting tab. Page changes go to a PinsPageListener
 * that holds this activity.
 */
package com.weldazo.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.weldazo.custom.widget.CustomViewPager;
import com.weldazo.custom.widget.PagerSlidingTabStrip;
import com.weldazo.explore.adapter.FragmentListPagerAdapter;
import com.weldazo.explore.fragment.UserPinsFragment;
import com.weldazo.explore.fragment.UserReviewsFragment;

import java.util.ArrayList;

public class PinsReviewActivity extends BaseSherlockActivity {
	TextView titleView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sliding_tabs_common);
		ActionBar actionbar = getSupportActionBar();
		// A transparent colour drawable is the logo and custom view is the only display option, so
		// the bar shows just the inflated header.
		actionbar.setLogo(getResources().getDrawable(R.color.transparent));
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(
				R.layout.abs_header_layout, null);
		titleView = (TextView) header.findViewById(R.id.title);
		header.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// The header text is the R.string.followers resource, set once and not changed by page
		// swaps in this class.
		titleView.setText(getString(R.string.followers));
		actionbar.setCustomView(header);
		PagerSlidingTabStrip tab_strip = (PagerSlidingTabStrip) this
				.findViewById(R.id.common_sliding_tab);
		tab_strip.setShouldExpand(true);
		username = getIntent().getStringExtra("username");
		// Both fragments share this one Bundle and so read the same username, which is null if the
		// extra is absent.
		Bundle bundle = new Bundle();
		bundle.putString("username", username);
		ArrayList<com.actionbarsherlock.app.BaseFragment> tabLists = new ArrayList<com.actionbarsherlock.app.BaseFragment>(
				2);
		UserPinsFragment pinsFragment = new UserPinsFragment();
		pinsFragment.setArguments(bundle);
		UserReviewsFragment reviewsFragment = new UserReviewsFragment();
		reviewsFragment.setArguments(bundle);
		// The adding order fixes the indices: 0 is pins and 1 is reviews, so a "position" of 1
		// opens reviews.
		tabLists.add(pinsFragment);
		tabLists.add(reviewsFragment);
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), tabLists);
		CustomViewPager common_view_pager = (CustomViewPager) super
				.findViewById(R.id.common_view_pager);
		common_view_pager.setAdapter(adapter);
		common_view_pager.setAdapter(adapter);
		try {
			Intent intent = getIntent();
			// A missing extra yields 0; the adapter is already attached, so the index is checked
			// against its two pages.
			int itemToOpen = intent.getIntExtra("position", 0);
			common_view_pager.setCurrentItem(itemToOpen);
		} catch (Exception e) {
		}
		common_view_pager.setPageMargin(0);
		common_view_pager.setPageMarginDrawable(R.color.transparent);

		tab_strip.setShouldExpand(true);
		tab_strip.setIndicatorColorResource(R.color.sliding_indicator_color_alternate);
		tab_strip.setTextColor(this.getResources().getColor(R.color.actionbar_text_color));
		tab_strip.setBackgroundResource(R.color.actionbar_bg_color_alternate);
		tab_strip.setStripHeight(getResources().getDimensionPixelOffset(
				R.dimen.action_bar_height));
		tab_strip.refreshTabStyles();
		// The strip is bound after the pager has its adapter, and its listener field is set
		// afterwards.
		tab_strip.setViewPager(common_view_pager);
		tab_strip.onPageChangeListener = pageListener;
	}

	private String username = null;
	/**
	 * Field initialisers run before onCreate, so this listener exists when onCreate assigns it to
	 * the strip.
	 */
	ViewPager.OnPageChangeListener pageListener = new PinsPageListener(this);

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		super.onStop();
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

}
