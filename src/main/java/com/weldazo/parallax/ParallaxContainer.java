/*
 * A scroll container that moves registered views by an offset worked out from its scroll position.
 * The three parallax views implement it, which also makes them ParallaxScrollable and Parallaxable:
 * those interfaces' methods are applyParallax under other names.
 */
package com.weldazo.parallax;

import android.view.View;

import com.weldazo.parallax.effects.ParallaxEffect;
import com.weldazo.parallax.offset.OffsetCalculator;
import com.weldazo.parallax.transformers.DefaultParallaxTransformer;

public interface ParallaxContainer extends ParallaxScrollable, Parallaxable {

    void applyParallax(View view, OffsetCalculator offsetCalculator, float ratio);

    @Override
    default void addParallaxedView(View view, ParallaxEffect effect, float ratio) {
        applyParallax(view, effect, ratio);
    }

    @Override
    default void parallaxViewBy(View view, DefaultParallaxTransformer transformer, float ratio) {
        applyParallax(view, transformer, ratio);
    }

}
