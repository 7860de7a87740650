/*
 * Reveals the fragment's image slider; populateDetails posts it 500 ms after hiding the slider
 * while slides are added.
 */
package com.weldazo.explore.fragment;

import android.view.View;

final class SliderShowRunnable implements Runnable {
        final RecommendedDetailFragment fragment;

        SliderShowRunnable(RecommendedDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void run() {
            fragment.sliderLayout.setVisibility(View.VISIBLE);
        }
    }
