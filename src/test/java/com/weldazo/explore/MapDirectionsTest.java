/*
 * Robolectric tests that follow a place from its detail screen to its map and then to turn-by-turn
 * directions, where the start is typed, picked from a search dialog or taken from a GPS fix.
 * openMap and openDirections each build on the previous screen: they click a view and take the
 * activity that click started from AppHost.next. overlay and maps inspect the view tree and the
 * fragment tree to check what the map shows. Route checks wait until the ARRIVE text appears,
 * because that text shows the route list has been filled.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import com.weldazo.MapView;
import com.weldazo.explore.fragment.MapFragment;
import com.weldazo.overlay.MarkerOverlay;
import com.weldazo.overlay.Overlay;
import com.weldazo.overlay.PathOverlay;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.util.GeoPoint;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** A place on the map, and directions to it (Hotel Lotus Residency of the backend's data). */
@RunWith(RobolectricTestRunner.class)
public class MapDirectionsTest {

	/**
	 * The last step of any route list; once it appears, the route has loaded, so the tests wait on
	 * it before checking other steps.
	 */
	static final String ARRIVE = "Arrive at your destination";

	/** The place's detail, opened as the nearby list opens it; its map tapped. */
	static MapActivity openMap() {
		POIExtended poi = new POIExtended();
		// HL7K2P is the eloc of the place whose coordinates, 28.639156,77.218877, the map and
		// route checks below expect.
		poi.eloc = "HL7K2P";
		// These extras open the detail as a nearby place whose POIExtended travels in the intent
		// instead of being looked up by eloc alone.
		Intent intent = new Intent().putExtra("poi", poi).putExtra("isNearby", true).putExtra("with_details_extra", true);
		ExplorePlaceDetailActivity detail = AppHost.start(ExplorePlaceDetailActivity.class, intent);
		View root = detail.getWindow().getDecorView();
		// The place's phone number shows that the detail has loaded. If it never appears, the
		// failure message lists every text on the screen.
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, "011-5550-0101") != null));
		detail.findViewById(R.id.address_map).performClick();
		// The address map click starts a new activity, and AppHost.next returns it; the cast fails
		// if that activity is not a MapActivity.
		return (MapActivity) AppHost.next(detail);
	}

	/** The first overlay of the given type on a map under view. */
	static <T extends Overlay> T overlay(View view, Class<T> type) {
		// The search goes depth first and returns the first overlay of the type in the first
		// MapView found. Children of a MapView are not searched, and null comes back when nothing
		// matches.
		if (view instanceof MapView) {
			for (Overlay overlay : ((MapView) view).getOverlays()) {
				if (type.isInstance(overlay)) {
					return type.cast(overlay);
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = overlay(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void placeOnMap() {
		MapActivity map = openMap();
		// Queued work gets time to run before the overlays are read.
		AppHost.idle(100);
		MarkerOverlay marker = overlay(map.getWindow().getDecorView(), MarkerOverlay.class);
		// The string read through b(0).a() must equal the place's coordinates, the same pair used
		// as the route's end in currentLocationOnlyInsideIndia.
		assertEquals("28.639156,77.218877", marker.b(0).a().toString());
	}

	static DirectionActivity openDirections() {
		Activity map = openMap();
		map.findViewById(R.id.getDirection).performClick();
		return (DirectionActivity) AppHost.next(map);
	}

	@Test
	public void directionsFromTypedPlace() throws Exception {
		DirectionActivity directions = openDirections();
		View root = directions.getWindow().getDecorView();
		AutoCompleteTextView search = (AutoCompleteTextView) directions.findViewById(R.id.search_location_exittext);
		// Appending one character at a time makes four text changes, as typing would, instead of a
		// single setText.
		for (char c : "Bean".toCharArray()) {
			search.append(String.valueOf(c));
		}
		ListView suggestions = (ListView) directions.findViewById(R.id.listview);
		assertTrue(AppHost.waitFor(() -> AppHost.findText(suggestions, "Bean There Cafe, 11 Ansari Road, Daryaganj, Delhi - 110002") != null));
		// A null view is accepted here; position 0 picks the first suggestion, the cafe matched
		// above.
		suggestions.performItemClick(null, 0, 0);
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, ARRIVE) != null));
		assertTrue(AppHost.texts(root).toString(), AppHost.findText(root, "Head north-west for 340 m") != null);

		// The path overlay is looked up only after the bottom map layout has been clicked and the
		// app has idled.
		directions.findViewById(R.id.bottom_map_layout).performClick();
		AppHost.idle(100);
		// The route's points are read by reflection. The expected list runs from the picked cafe's
		// coordinates to the place's coordinates.
		Field points = PathOverlay.class.getDeclaredField("points");
		points.setAccessible(true);
		PathOverlay route = overlay(directions.findViewById(R.id.map_container), PathOverlay.class);
		assertEquals("[28.63718,77.221537, 28.639156,77.218877]", points.get(route).toString());
	}

	/**
	 * Enter on part of a name offers the places it names; the one picked gets a route, whose screen,
	 * its view made anew (as when it comes back into view), keeps one map of the route.
	 */
	@Test
	public void directionsFromPickedPlace() {
		DirectionActivity directions = openDirections();
		View root = directions.getWindow().getDecorView();
		AutoCompleteTextView search = (AutoCompleteTextView) directions.findViewById(R.id.search_location_exittext);
		// Unlike the typed search, this sets the text at once and presses Enter, which opens a
		// dialog of matching places.
		search.setText("Ridge");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// the list of places, not the progress dialog before it
		assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
		// Picks the first place in the dialog's list, which starts the route to it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, ARRIVE) != null));

		FragmentManager manager = directions.getSupportFragmentManager();
		Fragment result = manager.findFragmentById(R.id.content);
		// Detaching and then attaching the result fragment destroys and rebuilds its view. The
		// idles between the steps let each transaction commit before the next one starts.
		manager.beginTransaction().detach(result).commit();
		AppHost.idle(100);
		manager.beginTransaction().attach(result).commit();
		AppHost.idle(100);
		directions.findViewById(R.id.bottom_map_layout).performClick();
		AppHost.idle(100);
		// Exactly one map fragment may be added after the view is rebuilt. Two maps would mean the
		// rebuild added a second map instead of reusing the first.
		assertEquals(1, maps(manager));
		assertTrue(overlay(directions.findViewById(R.id.map_container), PathOverlay.class) != null);
	}

	static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Both the wall clock time and the elapsed realtime are set to now, so each simulated fix
		// carries the current time.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	/** Both screens offer "Current location" only after a fix inside India, and then use that fix. */
	@Test
	public void currentLocationOnlyInsideIndia() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager locations = shadowOf(manager);
		// GPS is enabled on the shadow LocationManager so that simulateLocation later has an
		// enabled provider to report through.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// As DirectionClickListener opens the directions, and as the home screen opens set location.
		Intent intent = new Intent().putExtra("activity", false).putExtra("poiname", "Hotel Lotus Residency")
				.putExtra("end", new GeoPoint(28.639156, 77.218877));
		DirectionActivity directions = AppHost.start(DirectionActivity.class, intent);
		SetLocationActivity setLocation = AppHost.start(SetLocationActivity.class);
		// Before any fix, neither screen may offer the current location.
		AppHost.idle(500);
		View fromHere = directions.findViewById(R.id.current_location_text);
		View here = setLocation.findViewById(R.id.set_location_current_location_text);
		assertEquals(View.GONE, fromHere.getVisibility());
		assertEquals(View.GONE, here.getVisibility());

		// London lies outside India, so this fix must leave both options hidden.
		locations.simulateLocation(fix(51.5072, -0.1276));
		AppHost.idle(100);
		assertEquals(View.GONE, fromHere.getVisibility());
		assertEquals(View.GONE, here.getVisibility());

		// The tracker asks for a fix every 10 s.
		AppHost.idle(10000);
		// These coordinates are the cafe's, inside India, so both options must now show. The route
		// from here can then be checked against the same first step as the typed route.
		locations.simulateLocation(fix(28.63718, 77.221537));
		AppHost.idle(100);
		assertEquals(View.VISIBLE, fromHere.getVisibility());
		assertEquals(View.VISIBLE, here.getVisibility());

		// Set location returns RESULT_OK with the fix as integer extras scaled by a million. For
		// example, 28.63718 becomes 28637180 and 77.221537 becomes 77221537.
		here.performClick();
		Intent result = shadowOf(setLocation).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(setLocation).getResultCode());
		assertEquals(28637180, result.getIntExtra("latitude", 0));
		assertEquals(77221537, result.getIntExtra("longitude", 0));
		// Routing from the fix gives the same first step as routing from the typed cafe, because
		// both start at the same point.
		fromHere.performClick();
		View root = directions.getWindow().getDecorView();
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, ARRIVE) != null));
		assertTrue(AppHost.findText(root, "Head north-west for 340 m") != null);
	}

	/** The map fragments under the manager, its fragments' own managers included. */
	static int maps(FragmentManager manager) {
		int count = 0;
		// getFragments may return null, which counts as empty, and entries may be null, which are
		// skipped. Only added fragments are counted or searched. For example, an added result
		// fragment holding an added child MapFragment counts 1.
		for (Fragment f : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
			if (f instanceof MapFragment && f.isAdded()) count++;
			if (f != null && f.isAdded()) count += maps(f.getChildFragmentManager());
		}
		return count;
	}
}
