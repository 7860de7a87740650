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

  SplashLocationTask(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  @Override
  public final void run()
  {
    SplashActivity.locationService.init();
    this.activity.getResources();
    LocationConfig localLocationConfig = LocationConfig.builder().withAccuracy().withInterval().build();
    LocationTracker.instance.start(localLocationConfig, this.activity.locationCallback);
    Location localLocation = LocationTracker.instance.getLastLocation();
    if (localLocation != null)
      SavedLocationStore.saveLocation(this.activity, new LocationInfo((int)(1000000.0D * localLocation.getLatitude()), (int)(1000000.0D * localLocation.getLongitude()), null, false, true));
  }
}
