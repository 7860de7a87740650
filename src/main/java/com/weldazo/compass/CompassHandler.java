/*
 * Starts and stops location and azimuth updates from the app's providers by message, and turns
 * the updates into onLocationChanged and onAzimuthChanged calls on the main thread. The messages
 * are bit flags and may be combined: 4 starts location updates, 8 starts azimuth updates, 16 stops
 * location updates, 32 stops azimuth updates (48 stops both).
 */
package com.weldazo.compass;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldazo.explore.Explore;

public abstract class CompassHandler extends Handler {

    static final int LOCATION = 1;
    static final int AZIMUTH = 2;
    public static final int START_LOCATION = 4;
    public static final int START_COMPASS = 8;
    public static final int STOP_LOCATION = 16;
    public static final int STOP_COMPASS = 32;

    /**
     * The app's location provider, for the latest location at any time.
     */
    protected final GeoDataProvider locationSource = Explore.getInstance().getGeoDataProvider();

    private final DataListener<Object> locationListener = new MessageForwarder(this, LOCATION);
    private final DataListener<Object> azimuthListener = new MessageForwarder(this, AZIMUTH);

    public CompassHandler() {
        super(Looper.getMainLooper());
    }

    public final CompassLocation getCurrentLocation() {
        return locationSource.getLastLocation();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == LOCATION) {
            onLocationChanged((CompassLocation) message.obj);
            return;
        }
        if (message.what == AZIMUTH) {
            onAzimuthChanged((Float) message.obj);
            return;
        }
        Explore app = Explore.getInstance();
        if ((message.what & START_LOCATION) != 0) {
            app.addLocationListener(locationListener);
        }
        if ((message.what & START_COMPASS) != 0) {
            app.addCompassListener(azimuthListener);
        }
        if ((message.what & STOP_LOCATION) != 0) {
            app.removeLocationListener(locationListener);
        }
        if ((message.what & STOP_COMPASS) != 0) {
            app.removeCompassListener(azimuthListener);
        }
    }

    public abstract void onLocationChanged(CompassLocation location);

    public abstract void onAzimuthChanged(float azimuth);
}
