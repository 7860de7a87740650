/*
 * A GridView that, after expand() is called, measures itself tall enough for all rows and ignores
 * drag moves, so every item shows inside an outer scrolling container. Until then it measures and
 * scrolls like a normal GridView. expand takes effect at the next measure pass.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

public class ExpandableGridView extends GridView {

	AbsListView.OnScrollListener scrollListener;
	ExpandedSizeListener expandListener;
	boolean expanded = false;

	public ExpandableGridView(Context context) {
		super(context);
		scrollListener = new GridScrollListener(this);
	}

	public ExpandableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollListener = new GridScrollListener(this);
	}

	public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollListener = new GridScrollListener(this);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expanded) {
			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the MeasureSpec mode.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Writing the measured height into the layout params fixes the full height for the
			// parent's later layout passes. This requires layout params to exist, that is, the
			// view must have been added to a parent.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Once the grid is expanded, move events are consumed without scrolling, which leaves
		// scrolling to the enclosing container.
		if (expanded && ev.getAction() == MotionEvent.ACTION_MOVE)
			return true;
		else
			return super.onTouchEvent(ev);
	}

	public final void expand() {
		expanded = true;
	}

}
