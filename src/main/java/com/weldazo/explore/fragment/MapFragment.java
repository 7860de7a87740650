package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldazo.MapView;
import com.weldazo.explore.R;
import com.weldazo.explore.data.MapItem;
import com.weldazo.overlay.MarkerItem;
import com.weldazo.overlay.MarkerOverlay;
import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

/**
 * The map screen. Its arguments are the host's intent extras: with "activity" true (MapActivity)
 * it shows the place in "mapitem" with a marker; otherwise (DirectionActivity) it shows the route
 * of Explore.currentTrip, drawn by RouteDrawingTask and RouteDrawer, with start and end markers.
 */
public final class MapFragment extends Fragment {

    private static final int PLACE_ZOOM = 15;

    MapView mapView;
    /**
     * The route's path; null until RouteDrawingTask has decoded it.
     */
    volatile ArrayList<GeoPoint> routePoints;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        Bundle arguments = getArguments();
        if (arguments.getBoolean("activity")) {
            MapItem mapItem = arguments.getParcelable("mapitem");
            ArrayList<MarkerItem> items = new ArrayList<MarkerItem>(1);
            MarkerItem placeMarker = new MarkerItem(mapItem.getName(), "", mapItem.getPoint());
            placeMarker.setMarker(getResources().getDrawable(R.drawable.end_marker));
            items.add(placeMarker);
            mapView.getOverlays().add(new MarkerOverlay(getActivity(), items, null));
            mapView.setCenter(mapItem.getPoint());
            mapView.setZoom(PLACE_ZOOM);
        } else {
            new Thread(new RouteDrawingTask(this)).start();
        }
        return mapView;
    }

    /**
     * Called when the map is shown again: fits the route anew, since the map may have had no size
     * while hidden.
     */
    public final void refresh() {
        if (routePoints != null) {
            updateRoute();
        }
        mapView.invalidate();
    }

    /**
     * Zooms the map to the route's bounds.
     */
    final void updateRoute() {
        mapView.post(new ZoomToBoundsTask(this, BoundingBoxE6.fromGeoPoints(routePoints)));
    }
}
