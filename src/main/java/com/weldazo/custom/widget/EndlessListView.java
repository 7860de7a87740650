/*
 * A ListView that keeps a hidden loading footer, inflated from R.layout.row, and installs an
 * EndlessScrollListener on itself. The fields loading, footerView and loadMoreListener are visible
 * within the package. The owner sets a listener, and calls onLoadComplete when a load finishes to
 * clear loading and hide the footer again.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weldazo.explore.R;

public class EndlessListView extends ListView {

	/**
	 * Null in the layout editor, where setupFooter returns early.
	 */
	View footerView;
	boolean loading;
	EndlessListener loadMoreListener;

	public EndlessListView(Context context) {
		super(context);
		setupFooter();
	}

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFooter();
	}

	public EndlessListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupFooter();
	}

	public final void setLoadMoreListener(EndlessListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public final void onLoadComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}
	
	private void setupFooter() {
		
		if (isInEditMode()) 
            return;
		
		loading = false;	
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// Wrapped in a centred, full-width LinearLayout, so setting footerView to GONE collapses
		// the wrapper while the footer itself stays in the list.
		footerView = inflater.inflate(R.layout.row, null);
		LinearLayout footerLayout = new LinearLayout(getContext());
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		footerLayout.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
		footerLayout.setLayoutParams(layoutParams);
		footerLayout.addView(footerView);
		footerView.setVisibility(View.GONE);
		// Added as a footer that cannot be selected and carries no data object.
		addFooterView(footerLayout, null, false);
		super.setOnScrollListener(new EndlessScrollListener(this));
	}
}
