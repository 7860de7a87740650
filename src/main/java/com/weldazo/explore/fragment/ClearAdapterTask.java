package com.weldazo.explore.fragment;

final class ClearAdapterTask implements Runnable {
	private final GeocodeResultTask parent;

	ClearAdapterTask(final GeocodeResultTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.outer.fragment.searchEditText.setAdapter(null);
		parent.outer.fragment.searchEditText.setText(parent.outer.fragment.address);
		parent.outer.fragment.searchEditText.setAdapter(parent.outer.fragment.suggestionAdapter);
	}
}
