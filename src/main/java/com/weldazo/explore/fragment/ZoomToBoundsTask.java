/*
 * Zooms the map fragment's view to fit the stored bounding box when it runs.
 */
package com.weldazo.explore.fragment;

import com.weldazo.util.BoundingBoxE6;

final class ZoomToBoundsTask implements Runnable
{
    final BoundingBoxE6 bounds;
    final MapFragment owner;
    
    ZoomToBoundsTask(MapFragment mapFragment, BoundingBoxE6 bounds)
    {
        owner = mapFragment;
        this.bounds = bounds;
    }

    @Override
    public final void run()
    {
        owner.mapView.zoomToBoundingBox(bounds);
    }
}
