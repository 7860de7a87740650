/*
 * Draws a computed route on the fragment's map: a blue path through every route point, a start
 * marker and an end marker, then a route update and a redraw. It adds overlays to mapView and
 * invalidates it, so it must run on the thread that owns that view.
 */
package com.weldazo.explore.fragment;

import android.graphics.Color;

import com.weldazo.explore.R;
import com.weldazo.overlay.MarkerItem;
import com.weldazo.overlay.MarkerOverlay;
import com.weldazo.overlay.PathOverlay;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;

final class RouteDrawer implements Runnable
{
    final RouteDrawingTask owner;
    
    RouteDrawer(RouteDrawingTask task)
    {
        owner = task;
    }

    @Override
    public final void run()
    {
        PathOverlay pathOverlay = new PathOverlay(owner.fragment.getActivity());
        pathOverlay.setColor(Color.parseColor("#047cc8"));
        pathOverlay.clearPath();
        GeoPoint geopoint;
        for(Iterator<GeoPoint> iterator = owner.fragment.routePoints.iterator(); iterator.hasNext(); (new StringBuilder()).append(geopoint.toString()))
        {
            geopoint = iterator.next();
            pathOverlay.addPoint(geopoint.getLatitude(), geopoint.getLongitude());
        }

        owner.fragment.mapView.getOverlays().add(pathOverlay);
        try
        {
            // The markers use the first two entries of LocationSearchFragment's static routePoints
            // as start and end. With fewer than two points, the exception is caught and logged,
            // and updateRoute and invalidate below still run.
            ArrayList<GeoPoint> points = LocationSearchFragment.routePoints;
            ArrayList<MarkerItem> markers = new ArrayList();
            MarkerItem startMarker = new MarkerItem("", "", points.get(0));
            startMarker.setMarker(owner.fragment.getResources().getDrawable(R.drawable.start_marker));
            markers.add(startMarker);
            MarkerOverlay startOverlay = new MarkerOverlay(owner.fragment.getActivity(), markers, null);
            owner.fragment.mapView.getOverlays().add(startOverlay);
            markers.clear();
            MarkerItem endMarker = new MarkerItem("", "", points.get(1));
            endMarker.setMarker(owner.fragment.getResources().getDrawable(R.drawable.end_marker));
            markers.add(endMarker);
            MarkerOverlay endOverlay = new MarkerOverlay(owner.fragment.getActivity(), markers, null);
            owner.fragment.mapView.getOverlays().add(endOverlay);
            markers.clear();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Guarded separately so that a failing updateRoute does not skip the final invalidate that
        // redraws the new overlays.
        try
        {
            owner.fragment.updateRoute();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        owner.fragment.mapView.invalidate();
    }
}
