/*
 * The usual parallax: the view moves by the scroll offset times the ratio in the scroll's
 * direction, so it lags behind the content around it (see PositiveOffsetCalculator).
 */
package com.weldazo.parallax.effects;

import com.weldazo.parallax.offset.OffsetCalculator;
import com.weldazo.parallax.offset.PositiveOffsetCalculator;

public class ParallaxEffect implements OffsetCalculator {

    private final OffsetCalculator calculator = new PositiveOffsetCalculator();

    @Override
    public int[] calculateOffset(float offsetX, float offsetY, float ratio) {
        return calculator.calculateOffset(offsetX, offsetY, ratio);
    }
}
