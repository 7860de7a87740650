/*
 * Angle arithmetic in degrees.
 */
package com.weldazo.compass;

public final class AngleUtils {

    /**
     * The signed turn from angle to other, between -180 and 180 degrees; for example (350, 10)
     * gives 20 and (10, 350) gives -20.
     */
    public static float angleDifference(float angle, float other) {
        float difference = (other - angle) % 360;
        if (difference > 180) {
            difference -= 360;
        } else if (difference < -180) {
            difference += 360;
        }
        return difference;
    }

    /**
     * Same as angleDifference.
     */
    public static float difference(float angle, float other) {
        return angleDifference(angle, other);
    }
}
