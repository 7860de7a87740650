package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationCallback;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;

final class SplashLocationListener
  implements LocationCallback
{
  final SplashActivity activity;

  SplashLocationListener(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  @Override
  public final void onLocation(Location paramLocation)
  {
    if (paramLocation != null)
      SavedLocationStore.saveLocation(this.activity, new LocationInfo((int)(1000000.0D * paramLocation.getLatitude()), (int)(1000000.0D * paramLocation.getLongitude()), null, false, true));
  }
}
