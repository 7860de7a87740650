/*
 * Stands in for the maker's map SDK (com.weldazo.overlay.MarkerOverlay): markers for a list of
 * MarkerItems, copied when it is made (the caller may reuse its list). A tap on a marker goes to
 * the listener, if one is given.
 */
package com.weldazo.overlay;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.weldazo.MapView;
import com.weldazo.h.i;
import com.weldazo.k;
import com.weldazo.util.a_2;

import java.util.ArrayList;
import java.util.List;

public class MarkerOverlay extends i<MarkerItem> {

    public interface OnItemTapListener {
        boolean onItemTap(int index, MarkerItem item);
    }

    private final List<MarkerItem> items;
    private final OnItemTapListener listener;

    public MarkerOverlay(Context context, List<MarkerItem> items, OnItemTapListener listener) {
        super(null, new a_2(context));
        this.items = new ArrayList<MarkerItem>(items);
        this.listener = listener;
        t();
    }

    @Override
    protected MarkerItem a(int index) {
        return items.get(index);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public boolean a(MotionEvent event, MapView mapView) {
        if (listener == null) {
            return false;
        }
        k projection = mapView.f();
        Point itemPoint = new Point();
        for (int n = 0; n < items.size(); n++) {
            MarkerItem item = b(n);
            Drawable marker = item.a(0) == null ? e : item.a(0);
            projection.a(item.a(), itemPoint);
            if (a(marker, (int) event.getX() - itemPoint.x, (int) event.getY() - itemPoint.y)
                    && listener.onItemTap(n, item)) {
                return true;
            }
        }
        return false;
    }
}
