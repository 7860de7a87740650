package com.weldazo.explore.fragment;

import com.weldazo.explore.Explore;

/**
 * Decodes the current trip's path into the map fragment's routePoints off the UI thread, then has
 * RouteDrawer draw it there.
 */
final class RouteDrawingTask implements Runnable
{
    final MapFragment fragment;

    RouteDrawingTask(MapFragment mapFragment)
    {
        fragment = mapFragment;
    }

    @Override
    public final void run()
    {
        fragment.routePoints = Explore.currentTrip.getPath();
        if (fragment.isAdded())
        {
            fragment.getActivity().runOnUiThread(new RouteDrawer(this));
        }
    }
}
