/*
 * Feeds location and heading updates from the compass framework into the adapters of the
 * activity's showcase and nearby fragments. Position goes to both adapters on every location fix.
 * Heading is split between the two callbacks by speed: above zero the travel bearing from the fix
 * is used, and at zero or below the adjusted compass azimuth is used.
 */
package com.weldazo.explore;

import com.weldazo.compass.CompassListener;
import com.weldazo.compass.CompassLocation;
import com.weldazo.compass.OrientationUtils;

final class RecommendedNearbyCompassListener extends CompassListener {

    /**
     * The owning activity. Its fragments and their adapters are read on every callback, and any of
     * them may still be null, which is why every update is guarded.
     */
    final RecommendedNearbyActivity activity;

    RecommendedNearbyCompassListener(RecommendedNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(CompassLocation sensorData) {
        sensorData.getPosition();
        // Position is pushed to both lists on every fix, whether the device is moving or not.
        if (activity.showcaseFragment != null && activity.showcaseFragment.recommendedAdapter != null) {
            activity.showcaseFragment.recommendedAdapter.updateLocation(sensorData.getPosition());
        }

        if (activity.nearbyFragment != null && activity.nearbyFragment.adapter != null) {
            activity.nearbyFragment.adapter.updateLocation(sensorData.getPosition());
        }

        // use the travel bearing only while moving
        if (sensorData.getSpeed() > 0) {
            if (activity.showcaseFragment != null && activity.showcaseFragment.recommendedAdapter != null) {
                activity.showcaseFragment.recommendedAdapter.updateAzimuth(sensorData.getBearing());
            }

            if (activity.nearbyFragment != null && activity.nearbyFragment.adapter != null) {
                activity.nearbyFragment.adapter.updateBearing(sensorData.getBearing());
            }
        }
    }

    @Override
    public final void onAzimuthChanged(float azimuth) {
        // locationSource is inherited from CompassListener. A speed of 0 or less, for example
        // while standing still, lets the compass azimuth drive heading; any positive speed leaves
        // heading to onLocationChanged.
        if (locationSource.getLastLocation().getSpeed() <= 0) {
            // The raw sensor azimuth is corrected through OrientationUtils with the activity
            // before it reaches either adapter.
            azimuth = OrientationUtils.adjustAzimuth(activity, azimuth);

            if (activity.nearbyFragment != null && activity.nearbyFragment.adapter != null) {
                activity.nearbyFragment.adapter.updateBearing(azimuth);
            }
            if (activity.showcaseFragment != null && activity.showcaseFragment.recommendedAdapter != null) {
                activity.showcaseFragment.recommendedAdapter.updateAzimuth(azimuth);
            }
        }
    }
}
