package com.weldazo.custom.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout of two children: the main content and, over its lower part, a panel that the user
 * drags up to expand it and down to collapse it. The panel is always as high as the layout.
 * Collapsed, only its top part of the panel height (PANEL_HEIGHT dp unless
 * setPanelHeight changes it) shows at the bottom, and the main content ends above it; expanded,
 * the panel's top reaches the layout's top padding. A drag starts on the drag view (setDragView;
 * the whole panel if none is set), and a tap on the drag view toggles the panel. DragCallback
 * turns drags into panel moves.
 *
 * slideOffset is 0 when the panel is expanded and 1 when it is collapsed.
 */
public class SlidingUpPanelLayout extends ViewGroup {

	/** Visible height of the collapsed panel unless setPanelHeight changes it, in dp. */
	private static final int PANEL_HEIGHT = 68;

	private int panelHeight;
	private View dragView;
	private boolean canSlide;
	private boolean firstLayout = true;
	private boolean dragViewHit;
	private float initialMotionX;
	private float initialMotionY;

	final ViewDragHelper dragHelper;
	View slideableView;
	/** 0 expanded, 1 collapsed. */
	float slideOffset;
	/** How far the panel's top moves between expanded and collapsed, in pixels. */
	int slideRange;
	/** Set when a gesture turned out to be horizontal; no drag until the next touch down. */
	boolean dragDisabled;
	/** Whether the panel last came to rest expanded. */
	boolean settledAtTop;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		panelHeight = (int) (PANEL_HEIGHT * context.getResources().getDisplayMetrics().density + 0.5f);
		setWillNotDraw(false);
		dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback(this));
	}

	/**
	 * Sets the visible height of the collapsed panel, in pixels.
	 */
	public final void setPanelHeight(int height) {
		panelHeight = height;
		requestLayout();
	}

	/**
	 * Sets the view inside the panel that starts drags and taps.
	 */
	public final void setDragView(View dragView) {
		this.dragView = dragView;
	}

	public final boolean isExpanded() {
		return slideOffset == 0;
	}

	/**
	 * Slides the panel to expanded.
	 *
	 * @return true if the panel moves (or will be laid out expanded)
	 */
	public final boolean expandPane() {
		if (firstLayout || smoothSlideTo(0f)) {
			settledAtTop = true;
			return true;
		}
		return false;
	}

	/**
	 * Slides the panel to collapsed.
	 *
	 * @return true if the panel moves (or will be laid out collapsed)
	 */
	public final boolean collapsePane() {
		if (firstLayout || smoothSlideTo(1f)) {
			settledAtTop = false;
			return true;
		}
		return false;
	}

	/**
	 * Makes the panel visible.
	 */
	public final void showPane() {
		getChildAt(1).setVisibility(View.VISIBLE);
		requestLayout();
	}

	/**
	 * Called when the panel comes to rest expanded: the main content is hidden while an opaque
	 * panel covers it completely.
	 */
	final void onPanelSettled() {
		View main = getChildAt(0);
		Drawable background = slideableView.getBackground();
		boolean covered = background != null && background.getOpacity() == PixelFormat.OPAQUE
				&& slideableView.getTop() <= main.getTop() && slideableView.getBottom() >= main.getBottom();
		main.setVisibility(covered ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Called when a drag starts: every child becomes visible again.
	 */
	final void prepareForDrag() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.INVISIBLE) {
				child.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Called for each move of the panel with its new top.
	 */
	final void onPanelDragged(int newTop) {
		slideOffset = (float) (newTop - getPaddingTop()) / slideRange;
	}

	private boolean smoothSlideTo(float offset) {
		if (!canSlide) {
			return false;
		}
		int y = (int) (getPaddingTop() + offset * slideRange);
		if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), y)) {
			prepareForDrag();
			ViewCompat.postInvalidateOnAnimation(this);
			return true;
		}
		return false;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		firstLayout = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		firstLayout = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
		final int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();

		int visiblePanelHeight = panelHeight;
		if (getChildAt(1).getVisibility() == View.GONE) {
			visiblePanelHeight = 0;
		}

		slideableView = null;
		canSlide = false;
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			// The main content ends where the collapsed panel begins.
			int height = layoutHeight;
			if (i == 1) {
				lp.slideable = true;
				slideableView = child;
				canSlide = true;
			} else {
				height -= visiblePanelHeight;
			}

			int childWidthSpec;
			if (lp.width == LayoutParams.WRAP_CONTENT) {
				childWidthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.AT_MOST);
			} else if (lp.width == LayoutParams.MATCH_PARENT) {
				childWidthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY);
			} else {
				childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
			}

			int childHeightSpec;
			if (lp.slideable) {
				// The panel always fills the height; only its top shows while collapsed.
				childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			} else if (lp.height == LayoutParams.WRAP_CONTENT) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
			} else if (lp.height == LayoutParams.MATCH_PARENT) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			}

			child.measure(childWidthSpec, childHeightSpec);
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int paddingLeft = getPaddingLeft();
		final int paddingTop = getPaddingTop();

		if (firstLayout) {
			slideOffset = canSlide && settledAtTop ? 0f : 1f;
		}

		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			final int childHeight = child.getMeasuredHeight();

			int childTop = paddingTop;
			if (lp.slideable) {
				// Collapsed, the top panelHeight pixels of the full-height panel show at the bottom.
				slideRange = childHeight - panelHeight;
				childTop += (int) (slideRange * slideOffset);
			}
			child.layout(paddingLeft, childTop, paddingLeft + child.getMeasuredWidth(), childTop + childHeight);
		}

		firstLayout = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = MotionEventCompat.getActionMasked(ev);

		if (!canSlide || (dragDisabled && action != MotionEvent.ACTION_DOWN)) {
			dragHelper.cancel();
			return super.onInterceptTouchEvent(ev);
		}

		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			dragHelper.cancel();
			return false;
		}

		final float x = ev.getX();
		final float y = ev.getY();
		boolean interceptTap = false;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				dragDisabled = false;
				initialMotionX = x;
				initialMotionY = y;
				dragViewHit = isDragViewHit((int) x, (int) y);
				interceptTap = dragViewHit;
				break;
			case MotionEvent.ACTION_MOVE:
				final float adx = Math.abs(x - initialMotionX);
				final float ady = Math.abs(y - initialMotionY);
				// A sideways gesture belongs to the panel's content.
				if (adx > dragHelper.getTouchSlop() && adx > ady) {
					dragHelper.cancel();
					dragDisabled = true;
					return false;
				}
				break;
		}

		return (dragViewHit && dragHelper.shouldInterceptTouchEvent(ev)) || interceptTap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canSlide) {
			return super.onTouchEvent(ev);
		}

		dragHelper.processTouchEvent(ev);

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				initialMotionX = ev.getX();
				initialMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				final float dx = ev.getX() - initialMotionX;
				final float dy = ev.getY() - initialMotionY;
				final int slop = dragHelper.getTouchSlop();
				// A tap on the drag view toggles the panel.
				if (dx * dx + dy * dy < slop * slop && isDragViewHit((int) ev.getX(), (int) ev.getY())) {
					playSoundEffect(SoundEffectConstants.CLICK);
					if (isExpanded()) {
						collapsePane();
					} else {
						expandPane();
					}
				}
				break;
		}
		return true;
	}

	private boolean isDragViewHit(int x, int y) {
		View view = dragView != null ? dragView : slideableView;
		if (view == null) {
			return false;
		}
		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		int[] parentLocation = new int[2];
		getLocationOnScreen(parentLocation);
		int screenX = parentLocation[0] + x;
		int screenY = parentLocation[1] + y;
		return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
				&& screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		/** True for the panel, the second child. */
		boolean slideable;

		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
	}
}
