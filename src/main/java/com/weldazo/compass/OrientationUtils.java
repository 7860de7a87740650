/*
 * Screen orientation helpers for compass readings.
 */
package com.weldazo.compass;

import android.app.Activity;

public final class OrientationUtils {

    /**
     * Turns an azimuth measured against the device's natural orientation into one measured against
     * the screen as the activity shows it now (adds 90 degrees per quarter turn of the display).
     */
    public static float adjustAzimuth(Activity activity, float azimuth) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return (azimuth + rotation * 90) % 360;
    }
}
