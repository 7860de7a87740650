package com.weldazo.explore.ford;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.MapView;
import com.weldazo.explore.R;
import com.weldazo.explore.data.MapItem;
import com.weldazo.overlay.MarkerItem;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

/**
 * The screen the phone shows while the car's head unit runs the app: a map with the current
 * location, the places of the last search or the chosen place, and a line naming them.
 * It may be called from any thread; the views change on the UI thread.
 */
public class LockScreenActivity extends Activity {

	private static LockScreenActivity instance = null;

	/**
	 * @return the lock screen, or null when it is not shown
	 */
	public static LockScreenActivity getInstance() {
		return instance;
	}

	private MapView mapView;
	private TextView caption;
	private GeoPoint currentLocation;
	private ArrayList<MapItem> places = new ArrayList<MapItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mapView = new MapView(this);
		layout.addView(mapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		caption = new TextView(this);
		layout.addView(caption, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
		if (AppLinkService.getController() != null)
			currentLocation = AppLinkService.getController().getCurrentLocation();
		showMap(true);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/**
	 * Shows where the car is. recalculateBounds fits the map to what it shows, lastPoint leaves
	 * only the current location on it.
	 */
	public void showCurrentLocation(final GeoPoint from, final boolean recalculateBounds, final boolean lastPoint) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currentLocation = from;
				if (lastPoint) {
					places = new ArrayList<MapItem>();
					caption.setText("");
				}
				showMap(recalculateBounds);
			}
		});
	}

	/**
	 * Shows the places the head unit is reading out.
	 */
	public void showPOIs(final ArrayList<MapItem> items) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				places = items;
				StringBuilder names = new StringBuilder();
				for (MapItem item : items) {
					if (names.length() > 0)
						names.append('\n');
					names.append(item.getName());
				}
				caption.setText(names);
				showMap(true);
			}
		});
	}

	/**
	 * Shows the place the driver chose.
	 */
	public void showPOI(final MapItem item) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				places = new ArrayList<MapItem>();
				places.add(item);
				caption.setText(item.getName());
				showMap(true);
			}
		});
	}

	/**
	 * Shows an address found for a point.
	 */
	public void showSearchResult(final String address, final GeoPoint point) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				places = new ArrayList<MapItem>();
				places.add(new MapItem(address, address, point));
				caption.setText(address);
				showMap(true);
			}
		});
	}

	void zoomIn() {
		mapView.setZoom(mapView.getZoomLevel() + 1);
	}

	void zoomOut() {
		mapView.setZoom(mapView.getZoomLevel() - 1);
	}

	private void showMap(boolean recalculateBounds) {
		ArrayList<MarkerItem> markers = new ArrayList<MarkerItem>();
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		if (currentLocation != null) {
			MarkerItem here = new MarkerItem("", "", currentLocation);
			here.setMarker(getResources().getDrawable(R.drawable.start_marker));
			markers.add(here);
			points.add(currentLocation);
		}
		for (MapItem place : places) {
			markers.add(new MarkerItem(place.getName(), "", place.getPoint()));
			points.add(place.getPoint());
		}
		mapView.getOverlays().clear();
		mapView.getOverlays().add(new ItemOverlay<MarkerItem>(markers,
				getResources().getDrawable(R.drawable.end_marker), new com.weldazo.util.a_2(this)));
		if (recalculateBounds && !points.isEmpty())
			mapView.zoomToBoundingBox(BoundingBoxE6.fromGeoPoints(points));
		mapView.invalidate();
	}
}
