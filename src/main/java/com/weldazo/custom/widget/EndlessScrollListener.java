package com.weldazo.custom.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of an EndlessListView: when the last row (the footer) comes into view and no
 * load is running, it marks the list as loading and asks the list's EndlessListener for more;
 * the footer's progress row is shown while that load runs. EndlessListView.onLoadComplete ends
 * the load. When the listener has nothing more to load, the list stays marked as loading so it is
 * not asked again on every scroll.
 */
public final class EndlessScrollListener implements AbsListView.OnScrollListener {

	final EndlessListView listView;

	public EndlessScrollListener(EndlessListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (listView.loadMoreListener == null || listView.loading
				|| firstVisibleItem + visibleItemCount < totalItemCount) {
			return;
		}
		listView.loading = true;
		if (listView.loadMoreListener.loadMore()) {
			listView.footerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
