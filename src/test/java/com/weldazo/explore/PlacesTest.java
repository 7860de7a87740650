package com.weldazo.explore;

import static com.weldazo.explore.HomeTabsTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.toolbox.NetworkImageView;
import com.daimajia.slider.library.SliderLayout;
import com.weldazo.poi.model.POIExtended;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A category's recommended and nearby places, and a place's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	private HomeScreenActivity home;

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The row shows the place, its distance from here and the compass arrow towards it; a tap opens the place. */
	private static Activity checkRowAndOpen(Activity list, ListView places, int nameId, int distanceId) {
		View row = places.getChildAt(0);
		assertEquals("Saffron Courtyard", text(row, nameId));
		assertEquals("303 m", text(row, distanceId));
		assertEquals(View.VISIBLE, row.findViewById(R.id.direction).getVisibility());
		places.performItemClick(row, 0, 0);
		return AppHost.next(list);
	}

	@Test
	public void recommendedTabListsTheCategorysPlaces() {
		home = HomeTabsTest.openHome();
		RecommendedNearbyActivity food = HomeTabsTest.openCategory(home, "Food");
		ListView places = (ListView) food.findViewById(R.id.listview);
		assertShows(food, "Saffron Courtyard", "Lantern Wok", "Parantha Corner");
		Activity place = checkRowAndOpen(food, places, R.id.recommonded_name, R.id.recommonded_distance);
		assertShows(place, "Saffron Courtyard", "Cuisines");
	}

	/** Picks the sub-category in the nearby tab's filter. */
	private static void filter(Activity category, String name) {
		ShadowToast.reset();
		category.findViewById(R.id.filter_button).performClick();
		ListView filters = (ListView) category.findViewById(R.id.listview_subcategory);
		for (int i = 0; i < filters.getCount(); i++) {
			if (filters.getItemAtPosition(i).equals(name)) {
				filters.performItemClick(filters.getChildAt(i), i, i);
			}
		}
	}

	/** Scrolls the nearby list until it has no more to load (or waits); every row is a place of the code. */
	private static List<String> scrollToEnd(Activity category, String code) {
		ListView places = (ListView) category.findViewById(R.id.nearby_listview);
		assertTrue(AppHost.waitFor(() -> {
			places.scrollListBy(places.getHeight());
			return ShadowToast.showedToast("No more data to load");
		}));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < places.getCount() - places.getFooterViewsCount(); i++) {
			POIExtended poi = (POIExtended) places.getItemAtPosition(i);
			assertEquals(poi.poiName, code, poi.pc);
			names.add(poi.poiName);
		}
		return names;
	}

	@Test
	public void nearbyTabFiltersBySubCategory() {
		home = HomeTabsTest.openHome();
		RecommendedNearbyActivity food = HomeTabsTest.openCategory(home, "Food");
		assertShows(food, "Filter: Pubs and Bars");
		// a change of mind: the answer for the first pick must not land in the list of the second
		filter(food, "Continental Restaurants");
		filter(food, "Indian Restaurants");
		assertShows(food, "Filter: Indian Restaurants", "Saffron Courtyard");
		ListView places = (ListView) food.findViewById(R.id.nearby_listview);
		Activity place = checkRowAndOpen(food, places, R.id.poi_name, R.id.poi_distance);
		assertShows(place, "Saffron Courtyard", "18 Netaji Subhash Marg, Daryaganj, Delhi, Delhi");
		assertTrue(scrollToEnd(food, "1110").containsAll(List.of("Saffron Courtyard", "Parantha Corner")));
		filter(food, "Continental Restaurants");
		assertShows(food, "Filter: Continental Restaurants");
		assertTrue(scrollToEnd(food, "1101").contains("Bistro Verde"));

		// an empty sub-category says so below the filter, where another one can be picked
		RecommendedNearbyActivity sights = HomeTabsTest.openCategory(home, "Things to do");
		assertTrue(AppHost.waitFor(() -> sights.findViewById(R.id.filter_button) != null));
		View nearby = (View) sights.findViewById(R.id.filter_button).getParent();
		filter(sights, "Waterfall");
		assertTrue(AppHost.waitFor(() -> AppHost.texts(nearby).containsAll(List.of("Filter: Waterfall", "No data found."))));
		filter(sights, "Museums");
		assertShows(sights, "Filter: Museums");
		assertTrue(scrollToEnd(sights, "2002").contains("National Crafts Museum"));
	}

	/** Opens a place as the search and the feed do: by its eloc and whether it is a recommended one. */
	private static ExplorePlaceDetailActivity openPlace(String eloc, int type) {
		Intent intent = new Intent().putExtra("with_details_extra", false).putExtra("item_type_extra", type)
				.putExtra("item_id_extra", eloc).putExtra("eloc", eloc);
		return AppHost.start(ExplorePlaceDetailActivity.class, intent);
	}

	/** Phone, e-mail, website and map start the call, the mail, the browser and the map screen; the static map is shown. */
	private static void checkActions(ExplorePlaceDetailActivity place, int phone, int email, int web) {
		assertTrue(AppHost.waitFor(() -> place.findViewById(R.id.address_map_progress).getVisibility() == View.GONE));
		assertEquals(View.VISIBLE, place.findViewById(R.id.address_map).getVisibility());
		place.findViewById(phone).performClick();
		AppHost.idle(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent call = shadowOf(place).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:011-5550-0101", call.getDataString());
		place.findViewById(email).performClick();
		Intent mail = shadowOf(place).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("stay@lotusresidency.example", mail.getData().getSchemeSpecificPart());
		place.findViewById(web).performClick();
		AppHost.idle(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("http://www.lotusresidency.example", shadowOf(place).getNextStartedActivity().getDataString());
		place.findViewById(R.id.address_map).performClick();
		assertEquals(MapActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recommendedPlaceDetail() {
		ExplorePlaceDetailActivity place = openPlace("HL7K2P", 201);
		assertShows(place, "Hotel Lotus Residency", "14 Netaji Subhash Marg, Daryaganj, Delhi - 110002", "Premium Hotel",
				"Rs 6500 a night", "4 out of 5", "A quiet four-star hotel on the main road, with a rooftop restaurant looking over the old city walls.");
		String photo = ((SliderLayout) place.findViewById(R.id.slider)).getCurrentSlider().getUrl();
		assertTrue(photo, photo.matches(".*/media/explore/large/P10001(_2)?\\.jpg")); // the slider turns by itself
		checkActions(place, R.id.phone_text, R.id.email_text, R.id.web_text);
	}

	@Test
	public void nearbyPlaceDetail() {
		ExplorePlaceDetailActivity place = openPlace("HL7K2P", 101);
		assertShows(place, "Hotel Lotus Residency", "14 Netaji Subhash Marg, Daryaganj, Delhi, Delhi", "110002", "Premium Hotel");
		checkActions(place, R.id.nearby_phone_text, R.id.nearby_email_text, R.id.nearby_web_text);

		assertShows(openPlace("NO5UCH", 101), "No data found.");
	}

	@Test
	public void placeLinksOpenThePlaceAndItsAction() throws Exception {
		// a link to a place and action 2 (write a review) asks a signed-out user to sign in first
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("explore://place/BC9W3U/2"));
		ExplorePlaceDetailActivity place = AppHost.start(ExplorePlaceDetailActivity.class, link);
		assertShows(place, "Bean There Cafe", "11 Ansari Road, Daryaganj, Delhi, Delhi");
		assertEquals(CommonActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());

		AppHost.register("t8alink", "Lin Kerr", "t8alink@mail.example", "secret1");
		AppHost.signIn("t8alink", "secret1");
		ExplorePlaceDetailActivity linked = AppHost.start(ExplorePlaceDetailActivity.class, link);
		assertTrue(AppHost.waitFor(() -> shadowOf(linked).peekNextStartedActivity() != null));
		Intent review = shadowOf(linked).getNextStartedActivity();
		assertEquals(AddPinReviewActivity.class.getName(), review.getComponent().getClassName());
		assertEquals("BC9W3U", review.getStringExtra("eloc"));

		// a place handed to the app on start opens through the home screen
		POIExtended poi = new POIExtended();
		poi.eloc = "CS4G7Z";
		poi.poiName = "Chai Sutta Stop";
		Activity splash = AppHost.start(SplashActivity.class, new Intent().putExtra("POIDetails", poi));
		home = (HomeScreenActivity) AppHost.next(splash);
		assertShows(AppHost.next(home), "Chai Sutta Stop", "Minto Road Market, Minto Road, Delhi, Delhi");
	}

	/** In a locale that writes decimals with a comma, both detail screens still ask for the place's static map. */
	@Test
	public void placeDetailMapsInACommaLocale() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			for (int type : new int[] { 201, 101 }) {
				ExplorePlaceDetailActivity place = openPlace("HL7K2P", type);
				assertTrue(AppHost.waitFor(() -> place.findViewById(R.id.address_map_progress).getVisibility() == View.GONE));
				String map = ((NetworkImageView) place.findViewById(R.id.address_map)).getImageURL();
				assertTrue(map, map.contains("center=28.639156,77.218877&"));
			}
		} finally {
			Locale.setDefault(locale);
		}
	}

	/**
	 * Drops the connection of the app's next request whose first line has the marker, as a lost
	 * network does; scroll makes the request. Requests made meanwhile fail too.
	 */
	private static void dropRequest(String marker, Runnable scroll) throws Exception {
		String base = System.getProperty("explore.base.url");
		try (ServerSocket dead = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			dead.setSoTimeout(50);
			System.setProperty("explore.base.url", "http://127.0.0.1:" + dead.getLocalPort());
			assertTrue(AppHost.waitFor(() -> {
				scroll.run();
				try (Socket request = dead.accept()) {
					request.setSoTimeout(5000);
					String line = new BufferedReader(new InputStreamReader(request.getInputStream())).readLine();
					return line != null && line.contains(marker);
				} catch (IOException e) {
					return false;
				}
			}));
		} finally {
			System.setProperty("explore.base.url", base);
		}
	}

	/** Scrolls the list until the toast says it has no more to load. */
	private static boolean loadsToTheEnd(ListView list) {
		ShadowToast.reset();
		return AppHost.waitFor(() -> {
			list.scrollListBy(list.getHeight());
			return ShadowToast.showedToast("No more data to load");
		});
	}

	@Test
	public void aLostNextPageIsAskedForAgainOnScrolling() throws Exception {
		home = HomeTabsTest.openHome();
		// the coffee shops fill one page of the nearby list, the second page (empty) is lost once
		RecommendedNearbyActivity coffee = HomeTabsTest.openCategory(home, "Coffee");
		assertShows(coffee, "Bean There Cafe");
		ListView nearby = (ListView) coffee.findViewById(R.id.nearby_listview);
		dropRequest("con-1.1-", () -> nearby.scrollListBy(nearby.getHeight()));
		assertTrue(loadsToTheEnd(nearby));

		// so do the recommended food places
		RecommendedNearbyActivity food = HomeTabsTest.openCategory(home, "Food");
		assertShows(food, "Saffron Courtyard");
		ListView recommended = (ListView) food.findViewById(R.id.listview);
		dropRequest("q=405", () -> recommended.scrollListBy(recommended.getHeight()));
		assertTrue(loadsToTheEnd(recommended));
	}

	@Test
	public void recommendedTabLoadsOnceWhenTheNetworkComesBack() {
		home = HomeTabsTest.openHome();
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		RecommendedNearbyActivity food = HomeTabsTest.openCategory(home, "Food");
		assertShows(food, "No internet connection.");
		shadowOf(network).setActiveNetworkInfo(connected);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertShows(food, "Saffron Courtyard");
		ListView recommended = (ListView) food.findViewById(R.id.listview);
		// a second report of the network starts no new load: the list stays shown
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppHost.idle(0);
		assertTrue(recommended.isShown());
	}
}
