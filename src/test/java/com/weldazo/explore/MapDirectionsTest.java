package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.weldazo.MapView;
import com.weldazo.overlay.MarkerItem;
import com.weldazo.overlay.MarkerOverlay;
import com.weldazo.overlay.Overlay;
import com.weldazo.poi.model.POIExtended;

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
}
