/*
 * Mirrors the rating seek bar into the fragment's rating label, and ReviewFragment later parses
 * that label back into the stored rating.
 */
package com.weldazo.explore.fragment;

import android.widget.SeekBar;

import com.weldazo.explore.helpers.ExploreUtils;

import java.text.DecimalFormat;

final class RatingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final ReviewFragment fragment;

	RatingSeekBarListener(ReviewFragment reviewFragment) {
		this.fragment = reviewFragment;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    // For progress above 1, it passes progress/20 to ExploreUtils.roundUpToHalf and formats
	    // the result with #.#, which drops a trailing .0; for example, 40 gives 2.0, shown as "2".
	    // Progress 0 or 1 shows "0". DecimalFormat follows the default locale, so the label may
	    // use a comma.
	    if (progress > 1){
	        DecimalFormat decimalFormat = new DecimalFormat("#.#");
	        fragment.ratingText.setText(decimalFormat.format(ExploreUtils.roundUpToHalf((double)progress / 20d)));
	    }else {
	        fragment.ratingText.setText("0");
	    }
	}
}
