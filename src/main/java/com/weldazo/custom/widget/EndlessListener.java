package com.weldazo.custom.widget;

/**
 * Asked by an EndlessListView for the next page when its end comes into view.
 */
public interface EndlessListener {

	/**
	 * Starts loading the next page.
	 *
	 * @return true if a load was started, false if there is nothing more to load
	 */
	boolean loadMore();
}
