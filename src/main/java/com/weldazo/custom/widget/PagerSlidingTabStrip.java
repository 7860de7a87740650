package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with an indicator line under the current tab that
 * follows the pager while it scrolls. Tapping a tab shows its page (TabClickListener); pager
 * events move the indicator and scroll the row (PageChangeListener) and are passed on to
 * onPageChangeListener. Tab titles come from the adapter's getPageTitle. With shouldExpand the
 * tabs share the strip's width equally, otherwise each is as wide as its title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** Listener for the pager's events; set by the screen that owns the strip. */
	public ViewPager.OnPageChangeListener onPageChangeListener;

	LinearLayout tabsContainer;
	ViewPager pager;
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	/** When set, the tab of the selected page is marked selected (for state-list colours). */
	boolean tabSelectionEnabled = false;

	private final PageChangeListener pageListener = new PageChangeListener(this);
	private final LinearLayout.LayoutParams defaultTabLayoutParams;
	private final LinearLayout.LayoutParams expandedTabLayoutParams;
	private final Paint rectPaint;

	private int tabCount;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private boolean shouldExpand = false;
	private int scrollOffset = 52;
	private int indicatorHeight = 3;
	private int underlineHeight = 2;
	private int tabPadding = 12;
	private int tabTextSize = 12;
	private int tabTextColor = 0xFF666666;
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setFillViewport(true);
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
		underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
	}

	/**
	 * Builds one tab per page of the pager's adapter and starts following the pager.
	 */
	public final void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(pageListener);

		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i));
		}
		refreshTabStyles();

		currentPosition = pager.getCurrentItem();
		if (tabSelectionEnabled) {
			selectTab(currentPosition);
		}
		scrollToTab(currentPosition, 0);
	}

	private void addTab(int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setFocusable(true);
		tab.setOnClickListener(new TabClickListener(this, position));
		tabsContainer.addView(tab, position);
	}

	/**
	 * Applies width mode, padding, text size and colour to every tab.
	 */
	public final void refreshTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setLayoutParams(shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setTextColor(tabTextColor);
		}
	}

	/**
	 * Marks the tab at the position selected and every other tab not selected.
	 */
	final void selectTab(int position) {
		for (int i = 0; i < tabCount; i++) {
			tabsContainer.getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * Scrolls the row so the tab at the position, moved on by offset pixels, sits scrollOffset
	 * pixels from the left edge (the first tab stays at the edge).
	 */
	final void scrollToTab(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode() || tabCount == 0) {
			return;
		}

		final int height = getHeight();

		// The indicator runs under the current tab, sliding towards the next one while the
		// pager scrolls.
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
	}

	public final void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public final void setTextColor(int textColor) {
		tabTextColor = textColor;
		refreshTabStyles();
	}

	/**
	 * Tab title size in pixels.
	 */
	public final void setTextSize(int textSizePx) {
		tabTextSize = textSizePx;
		refreshTabStyles();
	}

	public final void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		refreshTabStyles();
	}

	/**
	 * Height of the strip in pixels.
	 */
	public final void setStripHeight(int height) {
		getLayoutParams().height = height;
		requestLayout();
	}

	/**
	 * From the next setViewPager on, the tab of the selected page is marked selected.
	 */
	public final void enableTabSelection() {
		tabSelectionEnabled = true;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPosition = currentPosition;
		return savedState;
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}
}
