package com.weldazo.explore;

import com.weldazo.compass.CompassListener;
import com.weldazo.compass.CompassLocation;
import com.weldazo.compass.OrientationUtils;

final class RecommendedNearbyCompassListener extends CompassListener {

    final RecommendedNearbyActivity activity;

    RecommendedNearbyCompassListener(RecommendedNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(CompassLocation sensorData) {
        sensorData.getPosition();
        if (activity.showcaseFragment != null && activity.showcaseFragment.locationMarker != null) {
            activity.showcaseFragment.locationMarker.setPosition(sensorData.getPosition());
        }

        if (activity.nearbyFragment != null && activity.nearbyFragment.locationMarker != null) {
            activity.nearbyFragment.locationMarker.setPosition(sensorData.getPosition());
        }

        // use the travel bearing only while moving
        if (sensorData.getSpeed() > 0) {
            if (activity.showcaseFragment != null && activity.showcaseFragment.locationMarker != null) {
                activity.showcaseFragment.locationMarker.setBearing(sensorData.getBearing());
            }

            if (activity.nearbyFragment != null && activity.nearbyFragment.locationMarker != null) {
                activity.nearbyFragment.locationMarker.setBearing(sensorData.getBearing());
            }
        }
    }

    @Override
    public final void onAzimuthChanged(float azimuth) {
        if (locationSource.getLastLocation().getSpeed() <= 0) {
            azimuth = OrientationUtils.adjustAzimuth(activity, azimuth);

            if (activity.nearbyFragment != null && activity.nearbyFragment.locationMarker != null) {
                activity.nearbyFragment.locationMarker.setBearing(azimuth);
            }
            if (activity.showcaseFragment != null && activity.showcaseFragment.locationMarker != null) {
                activity.showcaseFragment.locationMarker.setBearing(azimuth);
            }
        }
    }
}
