/*
 * Another name for ParallaxEffect.
 */
package com.weldazo.parallax.transformers;

import com.weldazo.parallax.effects.ParallaxEffect;

public class DefaultParallaxTransformer extends ParallaxEffect {
}
