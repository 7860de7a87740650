/*
 * An Application subclass that holds process-wide state: a static instance set in the constructor,
 * screen size in portrait order, the current trip, and lazily created location and compass
 * providers that screens attach listeners to. onCreate configures the SDK, the Volley queue, a 10
 * MiB disk image cache and app requests. It also registers a receiver that posts network
 * availability to the default EventBus after each connectivity change.
 */
package com.weldazo.explore;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.weldazo.SdkConfig;
import com.weldazo.SdkInitializer;
import com.weldazo.compass.CompassProvider;
import com.weldazo.compass.CompassSensorData;
import com.weldazo.compass.DataListener;
import com.weldazo.compass.GeoDataProvider;
import com.weldazo.explore.image.CacheType;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.image.VolleyQueue;
import com.weldazo.routing.model.latest.Trip;
import com.weldazo.updatechecker.AsyncCheck;
import com.weldazo.util.GeoPoint;

import de.greenrobot.event.EventBus;

public class Explore extends Application {
    public static final String TAG = Explore.class.getSimpleName();
    public static final GeoPoint DEFAULT_LOCATION = new GeoPoint(28.635383,
            77.225118);
    public static String pendingData = null;
    public static int counter = 0;
    public static Trip currentTrip;
    private static Explore instance;
    private static boolean inForeground;
    public static int screenWidth;
    public static int screenHeight;

    public Explore() {
        // Set in the constructor, so getInstance returns the application as soon as the platform
        // creates it, even before onCreate runs.
        instance = this;
    }

    public static Explore getInstance() {
        return instance;
    }

    public static void setForeground() {
        inForeground = true;
    }

    public static void setBackground() {
        inForeground = false;
    }

    /**
     * 10485760 bytes is 10 × 1024 × 1024, that is 10 MiB of disk cache.
     */
    private static int cacheSize = 10485760;
    private static Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.PNG;
    /**
     * PNG is lossless, and Bitmap.compress ignores the quality value for PNG.
     */
    private static int imageQuality = 100;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        super.onCreate();
        SdkConfig config = SdkConfig.getInstance();
        config.setApiKey("YOUR_API_KEY");
        SdkInitializer.getInstance().init(this);
        VolleyQueue.initialize(this);
        ImageCacheManager.getInstance().init(this, this.getPackageCodePath(),
                cacheSize, imageFormat, imageQuality, CacheType.DISK);

        AppRequests.init(this);
        // Tells the screens waiting on a Boolean event whether the network is up
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Posts a Boolean on the default bus, so only subscribers that take Boolean events
                // receive it.
                EventBus.getDefault().post(AsyncCheck.isNetworkAvailable(context));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        DisplayMetrics display = getResources().getDisplayMetrics();
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;
        // Stores the smaller side as the width. For example, a 1920 × 1080 landscape report
        // becomes screenWidth 1080 and screenHeight 1920.
        if (screenWidth > screenHeight) { // make it always portrait
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
    }

    public final void addLocationListener(DataListener<? super CompassSensorData> listener) {
        getGeoDataProvider().addListener(listener);
    }

    public final void removeLocationListener(DataListener<? super CompassSensorData> listener) {
        getGeoDataProvider().removeListener(listener);
    }

    public final GeoDataProvider getGeoDataProvider() {
        // Double-checked locking on this application: the first caller creates the provider, later
        // callers reuse it, and every added listener goes to that one instance.
        if (geoDataProvider == null) {
            synchronized (this) {
                if (geoDataProvider == null) {
                    geoDataProvider = new GeoDataProvider(this);
                }
            }
        }
        return geoDataProvider;
    }

    private GeoDataProvider geoDataProvider;

    public final CompassSensorData getLocation() {
        // Returns the provider's last value; the first call also creates the provider.
        return getGeoDataProvider().getLastValue();
    }

    public final void addCompassListener(DataListener<? super Float> listener) {
        getCompassProvider().addListener(listener);
    }

    public final void removeCompassListener(DataListener<? super Float> listener) {
        getCompassProvider().removeListener(listener);
    }

    private CompassProvider getCompassProvider() {
        // Uses the same lazy, lock-on-this creation as getGeoDataProvider.
        if (compassProvider == null) {
            synchronized (this) {
                if (compassProvider == null) {
                    compassProvider = new CompassProvider(this);
                }
            }
        }
        return compassProvider;
    }

    private CompassProvider compassProvider;

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
