package com.weldazo.custom.widget;

import android.widget.AbsListView;

/**
 * Scroll listener an ExpandableGridView creates for itself. An expanded grid is measured to its
 * full height and never scrolls, so the scroll callbacks have nothing to do.
 */
final class GridScrollListener implements AbsListView.OnScrollListener {

	final ExpandableGridView grid;

	GridScrollListener(ExpandableGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
