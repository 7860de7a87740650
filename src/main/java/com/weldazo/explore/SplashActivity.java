/*
 * Launch screen that prepares shared state and then forwards the user. onCreate clears the saved
 * location, builds the static tracker, seeds the image cache with a default avatar, refreshes city
 * data if it is stale, and checks for a paired Bluetooth device named SYNC. It then either
 * forwards a POI passed in the intent to HomeScreenActivity or schedules SplashRedirectTask after
 * two seconds. Each onResume schedules SplashLocationTask and may raise the lock screen, and
 * onPause pauses the tracker.
 */
package com.weldazo.explore;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;

import com.geo.location.tracker.api.LocationCallback;
import com.tracking.client.core.api.Tracker;
import com.tracking.client.core.api.TrackerBuilder;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.ford.AppLinkService;
import com.weldazo.explore.ford.FordLog;
import com.weldazo.explore.ford.LockScreenActivity;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.poi.model.POIExtended;

import java.util.Date;
import java.util.Set;

public class SplashActivity extends BaseFragmentActivityWithoutAnimation {

    FragmentActivity activity;

    LocationCallback locationCallback = new SplashLocationListener(this);

    /**
     * Static and separate from SetLocationActivity.tracker; rebuilt on each onCreate and paused in
     * onPause.
     */
    static Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        SavedLocationStore.saveLocation(this, null);

        tracker = new TrackerBuilder(this).build();


        // The default drawable is registered under the original, thumb and medium avatar keys,
        // which are built from the same prefixes UserProfileActivity uses for photo URLs, so a
        // user whose photo value is avatar.jpg gets keys that match these entries.
        Bitmap defaultImageBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_default);

        ImageCacheManager.getInstance().putImage(Base64Util.identityCopy("http://images.example/explore/images/user_photos/final/original/") + "avatar.jpg", defaultImageBitmap);
        ImageCacheManager.getInstance().putImage(Base64Util.identityCopy("http://images.example/explore/images/user_photos/final/thumb/thumb_") + "avatar.jpg", defaultImageBitmap);
        ImageCacheManager.getInstance().putImage(Base64Util.identityCopy("http://images.example/explore/images/user_photos/final/medium/medium_") + "avatar.jpg", defaultImageBitmap);

        e.a.a.a.f.a(this, new com.a.a.a_2());
        isRunning = true;
        activity = this;

        startSyncProxyIfPaired();

        //check and fetch city data
        SharedPreferences cityPrefs = getSharedPreferences("city", Context.MODE_PRIVATE);

        // A missing timestamp reads as 0, so the difference below is the whole current epoch time
        // and a first launch always fetches.
        long pastTime = cityPrefs.getLong("city_data_time", 0L);

        // 604800000 ms is seven days. For example, data stored eight days ago gives a difference
        // of about 691200000 ms and triggers a fetch, while data stored six days ago (518400000
        // ms) does not.
        if (new Date().getTime() - pastTime > 604800000L) {
            ExploreUtils.fetchCityData(activity);
        }

        // The window feature must be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        Bundle extras = getIntent().getExtras();
        // A POIDetails parcel in the intent skips the splash delay: it is forwarded unchanged to
        // HomeScreenActivity and this activity finishes. The return keeps the redirect task from
        // also being scheduled.
        if (extras != null) {
            POIExtended poi = extras.getParcelable("POIDetails");
            if (poi != null) {
                Intent i = new Intent(this, HomeScreenActivity.class);
                i.putExtra("POIDetails", poi);
                startActivity(i);
                finish();
                return;
            }
        }

        // Without a POI, SplashRedirectTask runs 2000 ms later on the Handler of the thread that
        // created the activity.
        new Handler().postDelayed(new SplashRedirectTask(this), 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    private static final String logTag = SplashActivity.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy. Because it is static, it reflects the most recent
     * splash instance, not each instance separately.
     */
    public static boolean isRunning = false;

    /**
     * Starts AppLinkService only when Bluetooth exists, is enabled, and has a bonded device whose
     * name, trimmed and compared ignoring case, equals SYNC. The loop stops at the first match. A
     * null device name becomes the string null through String.valueOf and never matches. If the
     * service already has an instance, that instance is given this activity instead of a second
     * service being started.
     */
    private void startSyncProxyIfPaired() {
        // getDefaultAdapter returns null on hardware without Bluetooth, which skips the whole
        // check.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) { // Bluetooth enabled
                // Yes we have paired Devices
                boolean hasPairedDevices = (bluetoothAdapter.getBondedDevices().size()) > 0 ? true : false;
                if (hasPairedDevices) {
                    String deviceName = "";
                    boolean hasPairedWithSync = false; // just a flag
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter
                            .getBondedDevices();
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            FordLog.log("startSyncProxyService", String.valueOf(device.getName()));
                            deviceName = String.valueOf(device.getName());
                            if (deviceName.toString().trim()
                                    .equalsIgnoreCase("SYNC")) {
                                FordLog.log("startSyncProxyService", "Inside");
                                hasPairedWithSync = true;
                                break;
                            }

                            FordLog.log("startSyncProxyService", deviceName.toString());

                        }
                    } else {
                        Log.i("TAG", "A No Paired devices with the name sync");
                    }
                    if (hasPairedWithSync) {

                        AppLinkService service = AppLinkService.getInstance();

                        if (service == null) {

                            Intent proxyIntent = new Intent(this, AppLinkService.class);
                            startService(proxyIntent);
                        } else {
                            service.setSplashActivity(this);
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, 300 ms later, so the location task runs again each time the user
        // returns to this screen.
        new Handler().postDelayed(new SplashLocationTask(this), 300);

        // The lock screen is launched only if the service is running, reports that the lock screen
        // is shown, and no LockScreenActivity instance exists yet, so a second one is not stacked.
        if (AppLinkService.getInstance() != null && AppLinkService.isLockScreenShown() && LockScreenActivity.getInstance() == null) {
            Intent lockScreenIntent = new Intent(this, LockScreenActivity.class);
            // NEW_TASK allows the launch to start in a new task. NO_USER_ACTION keeps the launch
            // from counting as the user leaving the splash screen.
            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(lockScreenIntent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        tracker.pause();
    }
}
