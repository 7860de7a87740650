/*
 * Multiplies each offset by the ratio, negates it and casts to int, truncating toward zero; for
 * example, (10.7, 0) at ratio 1 gives {-10, 0}.
 */
package com.weldazo.parallax.offset;

/**
 * Implementation of {@link com.weldazo.parallax.offset.OffsetCalculator} that returns the scaled offset negated.
 */
public final class NegativeOffsetCalculator implements OffsetCalculator {

    @Override
    public int[] calculateOffset(float offsetX, float offsetY, float ratio) {
        return new int[]{(int) -(offsetX * ratio), (int) -(offsetY * ratio)};
    }
}
