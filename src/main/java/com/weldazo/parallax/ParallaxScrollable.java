/*
 * Another name for ParallaxContainer, which implements addParallaxedView as applyParallax.
 */
package com.weldazo.parallax;

import android.view.View;

import com.weldazo.parallax.effects.ParallaxEffect;

public interface ParallaxScrollable {

    void addParallaxedView(View view, ParallaxEffect effect, float ratio);

}
