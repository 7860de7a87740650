/*
 * ViewDragHelper callback that drives the vertical panel of a SlidingUpPanelLayout. It decides
 * which child may be grabbed, passes every position change to the layout, clamps the top between
 * the padding top and padding top plus slideRange, and on release settles the panel at one of
 * those two ends. When the drag comes to rest it records in settledAtTop whether slideOffset ended
 * at 0 and sends an accessibility event.
 */
package com.weldazo.custom.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class DragCallback extends ViewDragHelper.Callback {
    final SlidingUpPanelLayout layout;

    DragCallback(final SlidingUpPanelLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean tryCaptureView(final View child, final int pointerId) {
        // Capture is refused while dragDisabled is set or when the child's layout params are not
        // marked slideable.
        return !layout.dragDisabled && ((SlidingUpPanelLayout.LayoutParams) child.getLayoutParams()).slideable;
    }

    @Override
    public final void onViewDragStateChanged(final int state) {
        // Rest is detected from the helper's current state; slideOffset 0 counts as the top
        // position and also triggers onPanelSettled.
        if (layout.dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            if (layout.slideOffset == 0) {
                layout.onPanelSettled();

                layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                layout.settledAtTop = true;
            } else {
                layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                layout.settledAtTop = false;
            }
        }
    }

    @Override
    public final void onViewCaptured(final View capturedChild, final int activePointerId) {
        // prepareForDrag runs on capture, before any position change reaches onPanelDragged.
        layout.prepareForDrag();
    }

    @Override
    public final void onViewPositionChanged(final View changedView, final int left, final int top,
                                      final int dx, final int dy) {
        // Each move passes the new top to the layout and then redraws.
        layout.onPanelDragged(top);
        layout.invalidate();
    }

    @Override
    public final void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
        int top = layout.getPaddingTop();
        // Example: padding top 10 and slideRange 300: a downward fling, or zero velocity with
        // slideOffset 0.6, settles at 310; an upward fling, or zero velocity with offset 0.4,
        // settles at 10.
        if (yvel > 0 || (yvel == 0 && layout.slideOffset > 0.5f)) {
            top += layout.slideRange;
        }
        layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
        layout.invalidate();
    }

    @Override
    public final int getViewVerticalDragRange(final View child) {
        // A zero range here tells the helper the child cannot be dragged vertically.
        return layout.slideRange;
    }

    @Override
    public final int clampViewPositionVertical(final View child, final int top, final int dy) {
        final int collapsedTop = layout.getPaddingTop();
        final int expandedTop = collapsedTop + layout.slideRange;
        // Example: collapsedTop 10 and slideRange 300 turn a requested top of -20 into 10 and 400
        // into 310.
        return Math.min(Math.max(top, collapsedTop), expandedTop);
    }
}
