/*
 * Runs the main screen: a four-tab pager of home, feed, place search and user profile under a tab
 * strip. onCreate also builds a tracker, registers with the EventBus (undone in onDestroy), and
 * runs an update check when a day has passed since the stored time. When launched with a
 * "POIDetails" parcelable it opens the place detail screen straight away. The address view's
 * clicks open SetLocationActivity with request code 5, and a successful result is saved as the
 * chosen location. The back key leads from any tab to the first tab, then collapses the home
 * panel, then falls to default handling.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.weldazo.custom.widget.CustomViewPager;
import com.weldazo.custom.widget.PagerSlidingTabStrip;
import com.weldazo.explore.adapter.FragmentListPagerAdapter;
import com.weldazo.explore.fragment.FeedFragment;
import com.weldazo.explore.fragment.HomeFragment;
import com.weldazo.explore.fragment.PoiSearchFragment;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.updatechecker.UpdateChecker;
import com.tracking.client.core.api.EventListener;
import com.tracking.client.core.api.Tracker;
import com.tracking.client.core.api.TrackerBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HomeScreenActivity extends BaseSherlockActivity implements View.OnClickListener {
	private CustomViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private Context context;
	private String className = HomeScreenActivity.class.getSimpleName();
	/**
	 * This is static and replaced on every onCreate, so onPause pauses whichever tracker was built
	 * last.
	 */
	static Tracker tracker;
	EventListener locationListener = new HomeLocationListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new TrackerBuilder(this).build();
		context = this;
		EventBus.getDefault().register(this);
		this.setContentView(R.layout.home_sliding_tabs);
		// The home and feed fragments come from getInstance factories, while the search and
		// profile fragments are constructed new each time.
		homeFragment = HomeFragment.getInstance();
		FeedFragment feedFragment = FeedFragment.getInstance();
		com.weldazo.explore.fragment.UserProfileFragment userProfileFragment = new com.weldazo.explore.fragment.UserProfileFragment();
		PoiSearchFragment poiSearchFragment = new PoiSearchFragment();
		ArrayList<com.actionbarsherlock.app.BaseFragment> tabLists = new ArrayList<com.actionbarsherlock.app.BaseFragment>(
				4);
		// The adding order fixes the tab indices 0 home, 1 feed, 2 search and 3 profile, which
		// onKeyDown and openUserProfileIfReady depend on.
		tabLists.add(homeFragment);
		tabLists.add(feedFragment);
		tabLists.add(poiSearchFragment);
		tabLists.add(userProfileFragment);

		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), tabLists);
		viewPager = (CustomViewPager) super.findViewById(R.id.view_pager);
		final int offscreenPageLimit = 3;
		// With four pages, a limit of 3 keeps every non-visible page alive, so tab switches do not
		// rebuild fragments.
		viewPager.setOffscreenPageLimit(offscreenPageLimit);
		viewPager.setAdapter(adapter);
		viewPager.setSliderId(R.id.slider_home);
		viewPager.setCurrentItem(0);
		tabStrip = (PagerSlidingTabStrip) this
				.findViewById(R.id.common_sliding_tab);
		tabStrip.setIndicatorColorResource(R.color.common_orange);
		tabStrip.setBackgroundResource(R.color.actionbar_bg_color);
		tabStrip.setStripHeight(getResources().getDimensionPixelOffset(
				R.dimen.action_bar_height));
		tabStrip.refreshTabStyles();
		tabStrip.setViewPager(viewPager);
		
		// The strip's listener is replaced after setViewPager so page changes reach
		// HomeTabListener.
		tabStrip.onPageChangeListener=new HomeTabListener(this);

		// check for updates at most once a day
		SharedPreferences pr = getSharedPreferences(
				"update_checker_pref", MODE_PRIVATE);
		// The default of 0 means a first launch always passes the check. For example, with a last
		// time of 1,000,000 ms and a now of 87,400,000 ms, the difference is exactly 86,400,000 ms
		// (24 h), so the check runs.
		long lastUpdateTime = pr.getLong("update_time", 0);
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastUpdateTime >= 86400000L) {
			UpdateChecker.checkForDialog(this, 1);
			// The manufacturer match ignores case; on matching devices only the notification check
			// is skipped, and the dialog check above still runs.
			if (!android.os.Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
				UpdateChecker.checkForNotification(
						R.drawable.ic_stat_ic_menu_play_store, this);
			}
		}

		com.weldazo.common.SessionHelper.initialize(this);
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the activity was started with no extras, so both checks are
		// needed before forwarding the place.
		if (extras != null) {
			POIExtended poi = extras.getParcelable("POIDetails");
			if (poi != null) {
				Intent i = new Intent(this, ExplorePlaceDetailActivity.class);
				i.putExtra("poi", poi);
				i.putExtra("isNearby", true);
				i.putExtra("with_details_extra", true);
				this.startActivity(i);
			}
		}
		ExploreUtils.printKeyHash(context);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Gives this class a subscriber method for Boolean events on the bus it registers with; the
	 * events are received and ignored.
	 */
	public void onEvent(Boolean isQueued) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this); // unregister from the event bus
	}

	HomeFragment homeFragment;

	/**
	 * Compares against the pager's attached child view count, not the adapter count. When all four
	 * page views are attached, 4 - 1 = 3 matches the profile tab, and the reset goes to 4 - 3 = 1,
	 * the feed tab. Nothing happens unless a user is logged in.
	 */
	final void openUserProfileIfReady() {
		if (viewPager.getCurrentItem() == viewPager.getChildCount() - 1) {
			if (UserSessionStore.getLoggedInUser(context) != null) {
				Intent i = new Intent(context, UserProfileActivity.class);
				i.putExtra("username",
						UserSessionStore.getLoggedInUser(context).username);
				startActivity(i);
				viewPager.setCurrentItem(viewPager.getChildCount() - 3);
				FlurryAgent.logEvent("HomePage_to_UserProfile");
			}
		}
	}

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.actionbar_address:
			// Request code 5 is the value onActivityResult matches to save the chosen location.
			startActivityForResult(
					new Intent(this, SetLocationActivity.class), 5);
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The place chosen on SetLocationActivity becomes the saved location the lists start from
		if (requestCode == 5 && resultCode == RESULT_OK) {
			SavedLocationStore.saveChosenLocation(this, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The resume task runs 300 ms later on the handler's looper, so openUserProfileIfReady
		// below always runs before it.
		new Handler().postDelayed(new HomeResumeTask(this), 300);
		openUserProfileIfReady();
	} 

	@Override
	public void onPause() {

		super.onPause();
		tracker.pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled= false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// On any tab past the first, back only returns to tab 0. On tab 0 it collapses the
				// home panel if it is added and open. Otherwise default handling runs, and the
				// back key is reported handled in every branch.
				if (viewPager.getCurrentItem() > 0) {
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0
						&& homeFragment.isAdded()
						&& !homeFragment.isPanelCollapsed()) {
					homeFragment.collapsePanel();
					
				} else {
					super.onKeyDown(keyCode, event);
				}
				handled =  true;
				break;

		default:
				handled =  super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
