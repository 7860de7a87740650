/*
 * Submits the location search when Enter or the D-pad center key is pressed in the search field.
 */
package com.weldazo.explore.fragment;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
	private final LocationSearchFragment fragment;
	
	SearchKeyListener(LocationSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(View searchEditText, int keyCode, KeyEvent event) {
		// Only key-down events of those two keys are consumed, so their key-up events and all
		// other keys keep their default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				fragment.hideKeyboard(fragment.searchEditText);
				fragment.submitSearch();
				return true;
			}
		}
		return false;
	}
}
