package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * A panel that slides down into view when expanded and slides up out of view when collapsed.
 * It counts as expanded while it is visible, so a layout declares it gone to start closed.
 */
public class AnimatingRelativeLayout extends RelativeLayout {

	private static final int DURATION = 300;

	public AnimatingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final boolean isExpanded() {
		return getVisibility() == View.VISIBLE;
	}

	public final void expand() {
		setVisibility(View.VISIBLE);
		startAnimation(slide(-1f, 0f));
	}

	public final void collapse() {
		// The running animation keeps the panel drawn while it slides out, although it is gone.
		startAnimation(slide(0f, -1f));
		setVisibility(View.GONE);
	}

	private static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		return animation;
	}
}
