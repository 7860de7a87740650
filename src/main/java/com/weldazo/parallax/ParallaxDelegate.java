/*
 * Does the parallax work for a container: it keeps each registered view with its calculator and
 * ratio, and on every scroll change translates each view by the offset its calculator gives for
 * the container's scroll position. A view is placed for the current position when it is
 * registered.
 */
package com.weldazo.parallax;

import android.view.View;

import com.weldazo.parallax.offset.OffsetCalculator;

import java.util.ArrayList;
import java.util.List;

public final class ParallaxDelegate {

    private final View container;
    private final List<View> views = new ArrayList<View>();
    private final List<OffsetCalculator> calculators = new ArrayList<OffsetCalculator>();
    private final List<Float> ratios = new ArrayList<Float>();

    private ParallaxDelegate(View container) {
        this.container = container;
    }

    public static ParallaxDelegate create(View container) {
        return new ParallaxDelegate(container);
    }

    public void applyParallax(View view, OffsetCalculator offsetCalculator, float ratio) {
        views.add(view);
        calculators.add(offsetCalculator);
        ratios.add(ratio);
        translate(view, offsetCalculator, ratio, container.getScrollX(), container.getScrollY());
    }

    public void onScrollChanged(View container, int l, int t, int oldl, int oldt) {
        for (int i = 0; i < views.size(); i++) {
            translate(views.get(i), calculators.get(i), ratios.get(i), l, t);
        }
    }

    private static void translate(View view, OffsetCalculator offsetCalculator, float ratio, int scrollX, int scrollY) {
        int[] offset = offsetCalculator.calculateOffset(scrollX, scrollY, ratio);
        view.setTranslationX(offset[0]);
        view.setTranslationY(offset[1]);
    }
}
