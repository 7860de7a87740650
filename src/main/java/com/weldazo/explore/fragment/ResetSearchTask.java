package com.weldazo.explore.fragment;

final class ResetSearchTask implements Runnable {
	private final GeocodeResultTask parent;
	
	ResetSearchTask(GeocodeResultTask geocodeResultTask) {
		this.parent = geocodeResultTask;
	}

	@Override
	public final void run() {
		this.parent.outer.fragment.searchState = 2;
		this.parent.outer.fragment.address = this.parent.location.getAddr();
		this.parent.outer.fragment.searchEditText.setText(this.parent.outer.fragment.address);
		this.parent.outer.fragment.searchLocation();
	}
}
