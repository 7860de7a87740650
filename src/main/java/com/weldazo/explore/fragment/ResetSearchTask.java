/*
 * Handles geocoding status 2. It writes the returned address into the search field and sets state
 * 2, then runs searchLocation again, so the address passes the usual checks before run() geocodes
 * it.
 */
package com.weldazo.explore.fragment;

final class ResetSearchTask implements Runnable {
	private final GeocodeResultTask parent;
	
	ResetSearchTask(GeocodeResultTask geocodeResultTask) {
		this.parent = geocodeResultTask;
	}

	@Override
	public final void run() {
		this.parent.listener.fragment.searchState = 2;
		this.parent.listener.fragment.address = this.parent.location.getAddr();
		this.parent.listener.fragment.searchEditText.setText(this.parent.listener.fragment.address);
		this.parent.listener.fragment.searchLocation();
	}
}
