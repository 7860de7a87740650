/*
 * Maps a scroll offset and a ratio to an integer array holding the x offset, then the y offset.
 */
package com.weldazo.parallax.offset;

/**
 * Calculates the x and y offset of a parallax view from a scroll offset and a ratio.
 */
public interface OffsetCalculator {

    int[] calculateOffset(float offsetX, float offsetY, float ratio);

}
