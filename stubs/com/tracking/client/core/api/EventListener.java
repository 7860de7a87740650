/*
 * Stands in for the location tracking client's listener (com.tracking.client.core.api.EventListener,
 * not on Maven Central): it is told every location fix the tracker receives.
 */
package com.tracking.client.core.api;

import android.location.Location;

public interface EventListener {

    void onLocation(Location location);
}
