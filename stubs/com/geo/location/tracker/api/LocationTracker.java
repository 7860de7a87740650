/*
 * Stands in for the location tracker (com.geo.location.tracker.api.LocationTracker, not on Maven
 * Central), on Android's LocationManager: start() asks the enabled providers for fixes and hands each
 * one to the listener, getLastLocation() gives the newest fix known (received, or the providers'
 * last known one), stop() ends all updates.
 */
package com.geo.location.tracker.api;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.tracking.client.core.api.EventListener;

import java.util.HashMap;
import java.util.Map;

public final class LocationTracker {

    public static final LocationTracker instance = new LocationTracker();

    private LocationManager locationManager;
    private Location lastLocation;
    private final Map<EventListener, LocationListener> listeners = new HashMap<EventListener, LocationListener>();

    private LocationTracker() {
    }

    public synchronized void connect(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public synchronized void start(LocationConfig config, final EventListener listener) {
        LocationListener previous = listeners.remove(listener);
        if (previous != null) {
            locationManager.removeUpdates(previous);
        }
        LocationListener providerListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (LocationTracker.this) {
                    lastLocation = location;
                }
                listener.onLocation(location);
            }
        };
        listeners.put(listener, providerListener);
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.NETWORK_PROVIDER.equals(provider)
                    || (config.fineAccuracy && LocationManager.GPS_PROVIDER.equals(provider))) {
                locationManager.requestLocationUpdates(provider, config.interval, 0f, providerListener);
            }
        }
    }

    public synchronized Location getLastLocation() {
        Location newest = lastLocation;
        for (String provider : locationManager.getProviders(true)) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
        }
        return newest;
    }

    public synchronized void stop() {
        if (locationManager != null) {
            for (LocationListener providerListener : listeners.values()) {
                locationManager.removeUpdates(providerListener);
            }
        }
        listeners.clear();
    }
}
