/*
 * Starts location tracking from the splash screen. It initialises the tracker and starts it with
 * an accuracy-and-interval config that feeds the activity's location callback. It then saves the
 * last known fix, if there is one, in microdegrees, so a location is stored before the first
 * update arrives.
 */
package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationConfig;
import com.geo.location.tracker.api.LocationTracker;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;

final class SplashLocationTask
  implements Runnable
{
  final SplashActivity activity;

  SplashLocationTask(SplashActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    SplashActivity.tracker.init();
    this.activity.getResources();
    LocationConfig config = LocationConfig.builder().withAccuracy().withInterval().build();
    LocationTracker.instance.start(config, this.activity.locationCallback);
    Location location = LocationTracker.instance.getLastLocation();
    if (location != null)
      SavedLocationStore.saveLocation(this.activity, new LocationInfo((int)(1000000.0D * location.getLatitude()), (int)(1000000.0D * location.getLongitude()), null, false, true));
  }
}
