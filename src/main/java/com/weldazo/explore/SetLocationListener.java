/*
 * Forwards each location fix from the tracker to the set-location screen's current fragment. That
 * fragment must be a LocationFragment, or the cast throws ClassCastException.
 */
package com.weldazo.explore;

import android.location.Location;

import com.geo.location.tracker.api.LocationCallback;
import com.weldazo.explore.fragment.LocationFragment;

final class SetLocationListener
  implements LocationCallback
{
  final SetLocationActivity activity;

  SetLocationListener(SetLocationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLocation(Location location)
  {
    ((LocationFragment)this.activity.currentFragment).onLocationChanged(location);
  }
}
