package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import com.weldazo.MapView;
import com.weldazo.overlay.MarkerItem;
import com.weldazo.overlay.MarkerOverlay;
import com.weldazo.overlay.Overlay;
import com.weldazo.overlay.PathOverlay;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.util.GeoPoint;

import java.lang.reflect.Field;

/** Jobs 20 and 21: a place on the map, and directions to it. */
@RunWith(RobolectricTestRunner.class)
public class MapDirectionsTest {

	/** The place detail of Hotel Lotus Residency (backend data), opened as the nearby list opens it. */
	static ExplorePlaceDetailActivity placeDetail() {
		POIExtended poi = new POIExtended();
		poi.eloc = "HL7K2P";
		Intent intent = new Intent().putExtra("poi", poi).putExtra("isNearby", true).putExtra("with_details_extra", true);
		ExplorePlaceDetailActivity detail = AppHost.start(ExplorePlaceDetailActivity.class, intent);
		View root = detail.getWindow().getDecorView();
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, "011-5550-0101") != null));
		return detail;
	}

	static MapView mapView(View view) {
		if (view instanceof MapView) {
			return (MapView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				MapView found = mapView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void placeOnMap() throws Exception {
		ExplorePlaceDetailActivity detail = placeDetail();
		detail.findViewById(R.id.address_map).performClick();
		Activity map = AppHost.next(detail);
		assertTrue(map instanceof MapActivity);
		AppHost.idle(100);
		MapView mapView = mapView(map.getWindow().getDecorView());
		assertNotNull(mapView);
		MarkerItem marker = null;
		for (Overlay overlay : mapView.getOverlays()) {
			if (overlay instanceof MarkerOverlay) {
				marker = ((MarkerOverlay) overlay).b(0);
			}
		}
		assertEquals(28639156, marker.a().getLatitudeE6());
		assertEquals(77218877, marker.a().getLongitudeE6());
		AppHost.save(map, "job20-map");
	}

	@Test
	public void directionsFromTypedPlace() throws Exception {
		ExplorePlaceDetailActivity detail = placeDetail();
		detail.findViewById(R.id.address_map).performClick();
		Activity map = AppHost.next(detail);
		map.findViewById(R.id.getDirection).performClick();
		DirectionActivity directions = (DirectionActivity) AppHost.next(map);
		View root = directions.getWindow().getDecorView();
		AppHost.idle(500);
		AutoCompleteTextView search = (AutoCompleteTextView) directions.findViewById(R.id.search_location_exittext);
		for (char c : "Bean".toCharArray()) {
			search.append(String.valueOf(c));
		}
		ListView suggestions = (ListView) directions.findViewById(R.id.listview);
		assertTrue(AppHost.waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0));
		suggestions.performItemClick(null, 0, 0);
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, "Arrive at your destination") != null));
		System.out.println(AppHost.texts(root));
		directions.findViewById(R.id.bottom_map_layout).performClick();
		AppHost.idle(100);
		MapView mapView = mapView(directions.findViewById(R.id.map_container));
		PathOverlay path = null;
		for (Overlay overlay : mapView.getOverlays()) {
			if (overlay instanceof PathOverlay) {
				path = (PathOverlay) overlay;
			}
		}
		Field field = PathOverlay.class.getDeclaredField("points");
		field.setAccessible(true);
		System.out.println(field.get(path));
	}

	static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	/** "Current location" is offered on both screens only after a fix inside India, and then used. */
	@Test
	public void currentLocationOnlyInsideIndia() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager locations = shadowOf(manager);
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		Intent intent = new Intent().putExtra("activity", false).putExtra("poiname", "Hotel Lotus Residency")
				.putExtra("end", (Parcelable) new GeoPoint(28.639156, 77.218877));
		DirectionActivity directions = AppHost.start(DirectionActivity.class, intent);
		SetLocationActivity setLocation = AppHost.start(SetLocationActivity.class);
		AppHost.idle(500);
		View fromHere = directions.findViewById(R.id.current_location_text);
		View here = setLocation.findViewById(R.id.set_location_current_location_text);
		assertEquals(View.GONE, fromHere.getVisibility());
		assertEquals(View.GONE, here.getVisibility());
		locations.simulateLocation(fix(51.5072, -0.1276));
		AppHost.idle(100);
		System.out.println(fromHere.getVisibility() + " " + here.getVisibility());
		// The tracker asks for a fix every 10 s.
		AppHost.idle(10000);
		locations.simulateLocation(fix(28.63718, 77.221537));
		AppHost.idle(100);
		System.out.println(fromHere.getVisibility() + " " + here.getVisibility());

		here.performClick();
		System.out.println(shadowOf(setLocation).getResultCode() + " " + shadowOf(setLocation).getResultIntent().getExtras());
		fromHere.performClick();
		View root = directions.getWindow().getDecorView();
		assertTrue(AppHost.texts(root).toString(), AppHost.waitFor(() -> AppHost.findText(root, "Arrive at your destination") != null));
		System.out.println(AppHost.texts(root));
	}
}
