/*
 * Map overlay backed by a list supplied by the caller. The count it reports is capped by maxItems.
 * Both event overrides send the tap through processTap, each with its own TapHandler. processTap
 * passes the touch position and each item's position through the map view's projection. It then
 * walks the items in order, hit-testing each against its marker or the default marker, and offers
 * the first hit to the handler. If no item consumes the tap, the event goes on to the superclass
 * method.
 */
package com.weldazo.explore.ford;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.weldazo.MapView;

import java.util.List;

/**
 * @Description : Generic type overlay for a list of items; taps on items are passed to a {@link BalloonController}
 * 
 * @param <Item>
 */
public class ItemOverlay<Item extends com.weldazo.h.j> extends		com.weldazo.h.i<Item> {
	
	/**
	 * Items shown by this overlay
	 */
	protected final List<Item> items;
	
	/**
	 * Receives taps on items, may be null
	 */
	BalloonController<Item> balloon;
	
	/**
	 * Upper bound for the reported item count
	 */
	private int maxItems;
	
	public ItemOverlay(List<Item> items, Drawable defaultMarker, com.weldazo.util.a_2 resourceProxy) {
		super(defaultMarker, resourceProxy);

		// Integer.MAX_VALUE makes the list size the effective count.
		maxItems =  Integer.MAX_VALUE;
		this.items = items;
		balloon = null;
		t();
	}

	@Override
	protected final Item a(int idx) {
		return items.get(idx);
	}

	@Override
	public final int a() {
		// Reports the smaller of the list size and maxItems; for example, 12 items with maxItems
		// 10 gives 10.
		return Math.min(items.size(), maxItems);
	}

	@Override
	public final boolean a(MotionEvent event, MapView mapView) {

		// A new handler is built for each event. A false result from processTap passes the event
		// to the superclass unchanged.
		return processTap(event, mapView,  new ShownBalloonTapHandler(this, mapView)) ? true
				: super.a(event, mapView);
	}

	@Override
	public final boolean b(MotionEvent event, MapView mapView) {

		return processTap(event, mapView, new ToggleBalloonTapHandler(this)) ? true : super.b(event,
				mapView);
	}

	/**
	 * These two points are shared by every call, and processTap overwrites them each time.
	 */
	private final Point touchPoint = new Point();
	private final Point itemPoint = new Point();

	private boolean processTap(MotionEvent event, MapView mapView,
			TapHandler balloonHandler) {
		
		final com.weldazo.k projection = mapView.f();
		projection.a(
				(int) event.getX(),
				(int) event.getY(), touchPoint);
		
		int i = 0;
		boolean handled;
		// Walks from index 0 upward and stops at the first item that passes the hit test and is
		// accepted by the handler. An empty list breaks at once and returns false. The bound is
		// the list size, not the capped count.
		do {
			handled = false;
			if (i >= items.size())
				break;
			Item item = b(i);
			
			// Uses the overlay's e drawable when the item's a(0) returns null.
			Drawable marker = item.a(0) == null ? e
					: item.a(0);
						projection.a(item.a(), itemPoint);
			// Offsets are the touch point minus the item point. Because && short-circuits, the
			// handler runs only for items that pass the hit test.
			if (a(marker, touchPoint.x - itemPoint.x, touchPoint.y - itemPoint.y)
					&& balloonHandler.handleTap(i)) {
				handled = true;
				break;
			}
			i++;
		} while (true);
		return handled;
	}

}
