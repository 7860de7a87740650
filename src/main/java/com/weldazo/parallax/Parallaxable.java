/*
 * Another name for ParallaxContainer, which implements parallaxViewBy as applyParallax.
 */
package com.weldazo.parallax;

import android.view.View;

import com.weldazo.parallax.transformers.DefaultParallaxTransformer;

public interface Parallaxable {

    void parallaxViewBy(View view, DefaultParallaxTransformer transformer, float ratio);

}
