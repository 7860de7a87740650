/*
 * Publishes the device's location fixes from Android's location service. It asks every enabled
 * provider for updates (at most one a second, delivered on the main thread) while at least one
 * listener is added, and stops when the last one is removed. A new listener first receives the
 * latest fix, if there is one.
 */
package com.weldazo.compass;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.weldazo.custom.widget.LatestValueHolder;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.geopoint.Geopoint;

public class GeoDataProvider extends LatestValueHolder<CompassSensorData> implements LocationListener {

    private final Context context;
    private final LocationManager locationManager;
    private CompassSensorData lastValue;

    public GeoDataProvider(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final synchronized void addListener(DataListener<? super CompassSensorData> listener) {
        if (addObserver(listener) && countObservers() == 1) {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            }
        }
    }

    public final synchronized void removeListener(DataListener<? super CompassSensorData> listener) {
        if (removeObserver(listener) && countObservers() == 0) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * The latest fix, or null before the first one.
     */
    public final synchronized CompassSensorData getLastValue() {
        return lastValue;
    }

    /**
     * The latest fix; before the first one, the location the app saved (as the list adapters do),
     * standing still.
     */
    public final CompassSensorData getLastLocation() {
        CompassSensorData location = getLastValue();
        if (location != null) {
            return location;
        }
        LocationInfo saved = SavedLocationStore.loadLocation(context);
        return new CompassSensorData(new Geopoint(saved.getLatitude() / 1E6, saved.getLongitude() / 1E6), 0, 0);
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        lastValue = new CompassSensorData(new Geopoint(location.getLatitude(), location.getLongitude()),
                location.getSpeed(), location.getBearing());
        publish(lastValue);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
