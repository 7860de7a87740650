/*
 * Puts the resolved address back into the search field with the suggestion adapter detached, so
 * setting the text opens no suggestion dropdown, then reattaches the adapter.
 */
package com.weldazo.explore.fragment;

final class ClearAdapterTask implements Runnable {
	private final GeocodeResultTask parent;

	ClearAdapterTask(final GeocodeResultTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.listener.fragment.searchEditText.setAdapter(null);
		parent.listener.fragment.searchEditText.setText(parent.listener.fragment.address);
		parent.listener.fragment.searchEditText.setAdapter(parent.listener.fragment.suggestionAdapter);
	}
}
