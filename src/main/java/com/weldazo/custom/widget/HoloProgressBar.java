/*
 * A ProgressBar that posts a SpinnerStarter to its own message queue from each constructor.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HoloProgressBar extends ProgressBar {

	public HoloProgressBar(Context context) {
		super(context);
		scheduleStart();
	}

	public HoloProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		scheduleStart();
	}

	public HoloProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scheduleStart();
	}

	private void scheduleStart() {
		// post defers the runnable to the UI thread's queue, so it runs after the constructor
		// returns rather than during construction.
		post(new SpinnerStarter(this));
	}

}
