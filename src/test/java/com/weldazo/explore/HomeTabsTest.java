/*
 * Tests the home screen's first three tabs against the shared backend: the banner and category
 * tiles opening places, the activity feed with paging and network recovery, and place search
 * suggestions. openHome gives the device a fix and waits for the banner; other screens are reached
 * through AppHost.next, which opens the screen the last tap started. The feed tests add their own
 * reviews with form request 606 before the home screen opens, so the feed has rows by a known
 * user.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weldazo.custom.widget.InfiniteViewPager;
import com.weldazo.explore.data.HomeIcon;
import com.weldazo.explore.fragment.FeedFragment;

import java.util.List;

/** The first three home tabs: categories and banner, the activity feed, place search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	private HomeScreenActivity home;

	/** Opens the home screen at the app's default place and waits for the banner's showcases. */
	static HomeScreenActivity openHome() {
		AppHost.locate(28.635383, 77.225118);
		// The fix is set first so the home screen can read it as it starts.
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		// The showcase name view exists only once the banner has been filled.
		assertTrue(AppHost.waitFor(() -> home.findViewById(R.id.showcase_name) != null));
		return home;
	}

	/** Taps the category tile of that name and opens the screen it starts. */
	static RecommendedNearbyActivity openCategory(HomeScreenActivity home, String name) {
		// Clicks every tile whose HomeIcon name matches; when none does, AppHost.next finds no
		// started screen and null is returned.
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		for (int i = 0; i < grid.getCount(); i++) {
			if (((HomeIcon) grid.getItemAtPosition(i)).getName().equals(name)) {
				grid.performItemClick(grid.getChildAt(i), i, i);
			}
		}
		return (RecommendedNearbyActivity) AppHost.next(home);
	}

	static List<String> texts(Activity activity) {
		return AppHost.texts(activity.getWindow().getDecorView());
	}

	/** Waits until the screen shows all the texts. */
	static void assertShows(Activity activity, String... wanted) {
		assertTrue(texts(activity).toString(), AppHost.waitFor(() -> texts(activity).containsAll(List.of(wanted))));
	}

	@Test
	public void bannerAndCategoryTilesOpenPlaces() {
		home = openHome();
		// Read before the tap so the opened place can be checked to show that name.
		String showcase = ((TextView) home.findViewById(R.id.showcase_name)).getText().toString();
		home.findViewById(R.id.showcaseButton).performClick();
		Activity place = AppHost.next(home);
		assertShows(place, showcase, "Address");

		// Food has showcases, so it gets the Recommended tab; coffee has none
		assertShows(openCategory(home, "Food"), "Food", "Recommended", "Nearby");
		// Coffee has no showcases: its list shows a nearby cafe but no Recommended tab.
		RecommendedNearbyActivity coffee = openCategory(home, "Coffee");
		assertShows(coffee, "Coffee", "Bean There Cafe");
		assertFalse(texts(coffee).contains("Recommended"));

		// The banner's pager takes an adapter with no pages, and null to clear it
		InfiniteViewPager banner = (InfiniteViewPager) home.findViewById(R.id.slider_home);
		// An adapter with zero pages, then null: the pager must take both without throwing, and
		// null leaves it with no adapter.
		banner.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 0;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		banner.setAdapter(null);
		assertNull(banner.getAdapter());
	}

	@Test
	public void feedPagesAndOpensThePlaceOrTheUser() throws Exception {
		AppHost.register("t8afeed", "Tara Feed", "t8afeed@mail.example", "secret1");
		// Eleven reviews, numbered so that the newest, Stay 11, is expected in the first feed row;
		// waiting for more than ten rows means all of them are loaded.
		for (int i = 1; i <= 11; i++) {
			AppHost.form("606", "YG4M8R*Yamuna Grand*Stay " + i + "*80*28.627298*77.236885*t8afeed*1*7 Bahadur Shah Zafar Marg*Tara Feed*avatar.jpg");
		}
		home = openHome();
		ListView feed = (ListView) FeedFragment.getInstance().getView().findViewById(R.id.listview);
		assertTrue(AppHost.waitFor(() -> feed.getCount() > 10));
		List<String> first = AppHost.texts(feed.getChildAt(0));
		assertTrue(first.toString(), first.containsAll(List.of("Tara Feed reviewed Yamuna Grand", "Stay 11")));

		// A tap on the row's image opens the reviewer's profile; only the intent and its username
		// are checked.
		feed.getChildAt(0).findViewById(R.id.activity_imageview).performClick();
		Intent user = shadowOf(home).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), user.getComponent().getClassName());
		assertEquals("t8afeed", user.getStringExtra("username"));

		feed.getChildAt(0).performClick();
		// The place screen is started only after its data arrives, so the wait peeks without
		// taking the intent that next then opens.
		assertTrue(AppHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
		assertShows(AppHost.next(home), "Yamuna Grand", "Large business hotel near the press area with a pool, a spa and three restaurants.");

		// scrolling to the last row loads the next page
		int count = feed.getCount();
		// Scrolls half a list height at a time, at most 50 times, until the last row shows; the
		// count must then grow as the next page loads.
		for (int i = 0; i < 50 && feed.getLastVisiblePosition() < count - 1; i++) {
			feed.scrollListBy(feed.getHeight() / 2);
		}
		assertTrue(AppHost.waitFor(() -> feed.getCount() > count));
	}

	@Test
	public void feedLoadsWhenTheNetworkComesBack() throws Exception {
		AppHost.register("t17net", "Nina Net", "t17net@mail.example", "secret1");
		AppHost.form("606", "YG4M8R*Yamuna Grand*Back online*80*28.627298*77.236885*t17net*1*7 Bahadur Shah Zafar Marg*Nina Net*avatar.jpg");
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be given back later; a null active network is what the app sees
		// as offline.
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		AppHost.locate(28.635383, 77.225118);
		home = AppHost.start(HomeScreenActivity.class);
		// the tabs are made together, so once one shows its error the feed is there
		assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), "No internet connection.") != null));
		View feed = FeedFragment.getInstance().getView();
		assertTrue(AppHost.texts(feed).contains("No internet connection."));

		shadowOf(network).setActiveNetworkInfo(connected);
		// Restores the network and sends the connectivity broadcast, which must make the feed load
		// the review.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(AppHost.waitFor(() -> AppHost.texts(feed).containsAll(List.of("Nina Net reviewed Yamuna Grand", "Back online"))));
	}

	@Test
	public void searchSuggestsPlacesAndOpensTheChosenOne() {
		home = openHome();
		EditText input = (EditText) home.findViewById(R.id.search_poi_exittext);
		// Two separate appends are two text changes, as typing gives.
		input.append("Y");
		input.append("a");
		ListView results = (ListView) home.findViewById(R.id.search_poi_listview);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(results).contains("Yamuna Grand, 7 Bahadur Shah Zafar Marg, ITO, Delhi - 110002")));
		// The first suggestion opens its place screen.
		results.performItemClick(results.getChildAt(0), 0, 0);
		assertShows(AppHost.next(home), "Yamuna Grand", "Address");
	}
}
