/*
 * Saves each non-null location fix from the splash screen's tracker as the stored location,
 * converted from degrees to integer microdegrees.
 */
package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationCallback;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;

final class SplashLocationListener
  implements LocationCallback
{
  final SplashActivity activity;

  SplashLocationListener(SplashActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLocation(Location location)
  {
    // Example: latitude 12.345678 becomes 12345678, and the int cast drops any finer digits.
    if (location != null)
      SavedLocationStore.saveLocation(this.activity, new LocationInfo((int)(1000000.0D * location.getLatitude()), (int)(1000000.0D * location.getLongitude()), null, false, true));
  }
}
