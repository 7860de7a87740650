/*
 * Stands in for the maker's map SDK (com.weldazo.h.i, an itemized overlay): a list of items drawn
 * as markers whose bottom centre sits on the item's point. Subclasses give the items through
 * a(int) and a(); t() (populate) copies them into the overlay, b(int) reads them back.
 */
package com.weldazo.h;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.weldazo.MapView;
import com.weldazo.k;
import com.weldazo.overlay.Overlay;
import com.weldazo.util.a_2;

import java.util.ArrayList;

public abstract class i<Item extends j> extends Overlay {

    /**
     * The marker of items that have none.
     */
    protected Drawable e;
    private final ArrayList<Item> internalItems = new ArrayList<Item>();
    private final Point drawPoint = new Point();

    public i(Drawable defaultMarker, a_2 resourceProxy) {
        e = defaultMarker;
    }

    /**
     * The item at index, as the subclass holds it.
     */
    protected abstract Item a(int index);

    /**
     * The number of items the subclass holds.
     */
    public abstract int a();

    /**
     * Copies the subclass's items into this overlay.
     */
    protected void t() {
        int size = a();
        internalItems.clear();
        internalItems.ensureCapacity(size);
        for (int n = 0; n < size; n++) {
            internalItems.add(a(n));
        }
    }

    public Item b(int index) {
        return internalItems.get(index);
    }

    /**
     * Whether a point, relative to an item's point, falls on its marker.
     */
    protected boolean a(Drawable marker, int hitX, int hitY) {
        return boundCenterBottom(marker).contains(hitX, hitY);
    }

    private static Rect boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker.getBounds();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        k projection = mapView.f();
        // The first item is drawn last, on top.
        for (int n = internalItems.size() - 1; n >= 0; n--) {
            Item item = internalItems.get(n);
            Drawable marker = item.a(0) == null ? e : item.a(0);
            projection.a(item.a(), drawPoint);
            boundCenterBottom(marker);
            canvas.save();
            canvas.translate(drawPoint.x, drawPoint.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }
}
