/*
 * Multiplies each offset by the ratio and casts to int, truncating toward zero; for example, (30,
 * -5) at ratio 0.5 gives {15, -2}.
 */
package com.weldazo.parallax.offset;

/**
 * Implementation of {@link com.weldazo.parallax.offset.OffsetCalculator} that returns the scaled offset in the same direction.
 */
public final class PositiveOffsetCalculator implements OffsetCalculator {

    @Override
    public int[] calculateOffset(float offsetX, float offsetY, float ratio) {
        return new int[]{(int) (offsetX * ratio), (int) (offsetY * ratio)};
    }
}
