/*
 * Android service that owns one static connection object, proxy, and handles the callbacks
 * declared by the implemented listener interface. onCreate publishes the instance and builds the
 * static ExploreVoiceController, and onStartCommand creates the proxy when Bluetooth is on. Close
 * callbacks reset the proxy unless the reason is one of two excluded values. HMI status and
 * driver-distraction callbacks show or hide LockScreenActivity, and many response callbacks wake
 * threads waiting on the controller's requestTask or addCommandsTask. Location comes from
 * vehicle-data notifications or, when vehicle data is inactive, from the phone's GPS and network
 * providers.
 */
package com.weldazo.explore.ford;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.b.a.e.c.bg;
import com.b.a.e.c.bl;
import com.b.a.e.c.bn;
import com.b.a.e.c.bv;
import com.weldazo.explore.SplashActivity;
import com.weldazo.util.GeoPoint;

public class AppLinkService extends Service implements LocationListener,
		com.b.a.e.b.a_2 {
    /**
     * Set in onCreate and cleared in onDestroy; AppLinkReceiver reads it through getInstance() to
     * decide whether to start or stop the service.
     */
    private static AppLinkService currentService = null;
	/**
	 * Static, so it outlives a single instance; only startProxy assigns it, and only when it is
	 * null. onDestroy sets it back to null, so a later startProxy builds a new one.
	 */
	private static com.b.a.e.h proxy = null;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * True when showLockScreen ran more recently than hideLockScreen; it is set even when the
	 * activity already existed.
	 */
	private static boolean lockScreenShown = false;
	/**
	 * Written by the vehicle-data response callbacks; while false, location comes from the phone
	 * providers instead of vehicle notifications.
	 */
	private static boolean vehicleDataActive = false;
    public static boolean isVehicleDataActive(){
    	return vehicleDataActive;
    }
	public static AppLinkService getInstance() {
		return AppLinkService.currentService;
	}

	/**
	 * Created in onCreate; most callbacks below dereference it, so they rely on onCreate having
	 * run first.
	 */
	static ExploreVoiceController controller;
	public static ExploreVoiceController getController(){
		return controller;
	}

	
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		FordLog.log("onTaskRemoved", "onTaskRemoved");
		// Schedule a restart of this service one second after the task is removed
	    Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        // Restricting the intent to this package keeps the restart aimed at this app's own
        // service.
        restartServiceIntent.setPackage(getPackageName());
        // FLAG_ONE_SHOT lets the pending intent fire once. ELAPSED_REALTIME counts from boot and
        // does not wake the device, so the restart can be delayed while the device sleeps.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
        AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000,
        restartServicePendingIntent);
    
	}
	public static com.b.a.e.h getProxy() {
		return proxy;
	}

	String logTag = "hello";

	public int responseCounter = 0;
	private int lastHmiStatus = -1;
	private boolean driverDistracted = false;
	private com.b.a.e.c.a.d_2 hmiLevel = null;

	int commandCount = 0;
	/**
	 * True until the first location fix is shown. It is reset to true when the proxy closes or
	 * location updates are disabled, so the next fix is shown again.
	 */
	private boolean firstLocationPending = true;

	/**
	 * Set the SplashActivity
	 */
	private SplashActivity splashActivity;

	public final void setSplashActivity(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	/**
	 * Called when the AppLinkService is created
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Published before the controller is built, so getInstance() already returns this instance
		// while ExploreVoiceController is being constructed.
		AppLinkService.currentService = this;
		controller = new ExploreVoiceController(this);

	}
	
	/**
	 * Called when the AppLinkService is started
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		FordLog.log("onStartCommand","onStartCommand");
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		// Without an enabled adapter no proxy is created, but START_STICKY still keeps the service
		// started.
		if(bluetoothAdapter!=null && bluetoothAdapter.isEnabled()){
			startProxy();
		}
		// returning START_STICKY causes our Service to be restarted if the
		// device kills it for resources
		return START_STICKY;

	}

	/**
	 * Creates the SyncProxy if it does not exist yet
	 */

	public final void startProxy() {
		// The null check keeps a single proxy even when onStartCommand runs repeatedly.
		if (proxy == null) {
			try {
				FordLog.log("startProxy","starting Proxy");
				proxy = new com.b.a.e.h(this, "MapmyIndia Explore", true, com.b.a.e.c.a.g.EN_US,
						com.b.a.e.c.a.g.EN_US,"1118906927");
			} catch (com.b.a.a.a_2 e) {
			
			e.printStackTrace();
			FordLog.log("startProxy","SyncException: " + e.getMessage());
				// error creating proxy, returned proxy = null
				if (proxy == null) {
					stopSelf();
				}

			}
		}
	}

	@Override
	public final void a(Exception e) {
		FordLog.log("onProxyClosed","clear lockscreen , onProxyClosed");
		e.printStackTrace();
		hideLockScreen();
		// Cleared so the first fix after reconnecting is shown again.
		firstLocationPending = true;

		// Only SYNC_PROXY_CYCLED and BLUETOOTH_DISABLED skip the reset; any other reason goes
		// through resetProxy, which recreates the proxy if it is null.
		if (((com.b.a.a.a_2) e).a() != com.b.a.a.b_2.SYNC_PROXY_CYCLED) {
			if (((com.b.a.a.a_2) e).a() != com.b.a.a.b_2.BLUETOOTH_DISABLED) {
				Log.v(logTag, "reset proxy in onproxy closed");
				resetProxy();
			}
		}

	}

	/**
	 * Called when the AppLinkService is destroyed
	 */
	@Override
	public void onDestroy() {

		FordLog.log("disposeSyncProxy","disposeSyncProxy");
		if (proxy != null) {
			try {
                if (false) {
                    throw (com.b.a.a.a_2) null;
                }
                // proxy is cleared only after this call returns. If the call throws, proxy keeps
                // its value, but the lock screen is still hidden below.
                proxy.b();
                proxy = null;
                FordLog.log("disposeSyncProxy","clear lockscreen , disposeSyncProxy");
                hideLockScreen();
			} catch (com.b.a.a.a_2 e1) {
				e1.printStackTrace();
			}
		}
		FordLog.log("onDestroy","clear lockscreen , OnDestroy");
		hideLockScreen();
		// Stops phone location updates and resets firstLocationPending before the instance is
		// unpublished.
		setLocationUpdatesEnabled(false);
		AppLinkService.currentService = null;

		super.onDestroy();
	}

	/**
	 * Resets the SyncProxy
	 */

	public final void resetProxy() {
		FordLog.log("reset","reset");
		// With no proxy, a reset falls back to creating one.
		if (proxy != null) {
			try {
                if (false) {
                    throw (com.b.a.a.a_2) null;
                }
                proxy.a();
			} catch (com.b.a.a.a_2 e) {
				e.printStackTrace();
				if (proxy == null) {
					stopSelf();
				}
				

			}
		}else{
			startProxy();
		}
	}



	/**
	 * Handles HMI status notifications
	 */
	@Override
	public final void a(com.b.a.e.c.ai notification) {
		com.b.a.e.c.a.p systemContext = null;

		FordLog.log("onOnHMIStatus","notification");

		systemContext = notification.e();

		// Only SYSCTXT_MAIN, SYSCTXT_VRSESSION and SYSCTXT_MENU go on; any other context returns
		// before hmiLevel is updated.
		switch (systemContext) {
		case SYSCTXT_MAIN:
			FordLog.log("onOnHMIStatus","SYSCTXT_MAIN");
			break;
		case SYSCTXT_VRSESSION:
			FordLog.log("onOnHMIStatus","SYSCTXT_VRSESSION");
			break;
		case SYSCTXT_MENU:
			FordLog.log("onOnHMIStatus","SYSCTXT_MENU");
			break;
		default:
			return;
		}

		// Stored for the driver-distraction callback, which shows the lock screen only while this
		// is HMI_FULL.
		hmiLevel = notification.c();

		switch (notification.c()) {

		case HMI_FULL:
			FordLog.log("onOnHMIStatus","HMI_FULL");
			showLockScreen();

			if (notification.f()) {
				controller.startSession();
			} else {
				controller.showHome();
			}

			break;
		case HMI_LIMITED:
			FordLog.log("onOnHMIStatus","HMI_LIMITED");
			break;

		case HMI_BACKGROUND:
			// The context is already one of the three accepted above; of those, only SYSCTXT_MAIN
			// re-shows the current location.
			if (notification.e() == com.b.a.e.c.a.p.SYSCTXT_MAIN) {
				ExploreVoiceController.showCurrentLocation(
						controller.getCurrentLocation(), true, true);
			}
			FordLog.log("onOnHMIStatus","HMI_BACKGROUND");
			break;
		case HMI_NONE:

			FordLog.log("onOnHMIStatus","HMI_NONE");
			hideLockScreen();
			
			break;
		}
		switch (notification.d()) {
		default:
			break;
		}

	}

	private void showLockScreen() {
		 if(LockScreenActivity.getInstance() == null){
	        Intent lockScreenIntent = new Intent(this,
	                LockScreenActivity.class);
	        // A service has no activity task of its own, so NEW_TASK is needed to start an
	        // activity from it.
	        lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
	        startActivity(lockScreenIntent);       
		 }
		lockScreenShown = true;

	}

	private static void hideLockScreen() {
		// Static so the static callers and onDestroy can reach it; the flag is cleared before the
		// activity is finished.
		lockScreenShown = false;

		if(LockScreenActivity.getInstance() != null){
			LockScreenActivity.getInstance().finish();
		}
	}

	public static boolean isLockScreenShown() {
		return lockScreenShown;
	}

	@Override
	public final void a(com.b.a.e.c.ag notification) {
		driverDistracted = true;

		FordLog.log("onOnDriverDistraction",notification.c().toString());

		// DD_OFF returns without hiding the lock screen, which is hidden only by HMI_NONE, the
		// close callback or onDestroy.
		if (notification.c() == com.b.a.e.c.a.c_2.DD_OFF)
			return;

		if (hmiLevel != null && hmiLevel == com.b.a.e.c.a.d_2.HMI_FULL) {
			FordLog.log("onOnDriverDistraction","show lockscreen , DD_ON");

			showLockScreen();
		}

	}

	@Override
	public final void a(String info) {
		FordLog.log("onError",info);

	}

	@Override
	public final void a() {
		FordLog.log("onGenericResponse","");

	}

	@Override
	public final void a(com.b.a.e.c.af notification) {
		FordLog.log("onOnCommand","OnCommand Notification ID:" + notification.c().intValue());

		 controller.onCommandReceived(notification);
	}

	@Override
	public final void b() {
		// Counts responses in cycles of 13. The seventh wakes threads waiting on addCommandsTask,
		// and the thirteenth resets the count to 0 and starts a CreateGroupChoiceSetsTask thread.
		// The next response then counts as 1 again, so 14 is never reached.
		commandCount++;
		
		FordLog.log("onAddCommandResponse","commandcount: " + commandCount);
		if(commandCount % 7==0){
			if(controller.addCommandsTask!=null){
				// notifyAll requires holding the monitor of its object or it throws
				// IllegalMonitorStateException. The null check above also avoids synchronizing on
				// null, which would throw NullPointerException.
				synchronized (controller.addCommandsTask) {
			
			controller.addCommandsTask.notifyAll();
			
				}
			}
		}
		if(commandCount == 13){
			commandCount = 0;
			Thread addCommandTask = new Thread(new CreateGroupChoiceSetsTask(controller));
			addCommandTask.start() ;
		}
		

	}

	@Override
	public final void c() {
		FordLog.log("onAddSubMenuResponse","");

	}

	@Override
	public final void a(com.b.a.e.c.j response) {
		FordLog.log("onCreateInteractionChoiceSetResponse",""+response.e());
		FordLog.log("onCreateInteractionChoiceSetResponse",""+response.f());
		FordLog.log("onCreateInteractionChoiceSetResponse",""+response.d());
		FordLog.log("onCreateInteractionChoiceSetResponse",""+response.c());
		FordLog.log("onCreateInteractionChoiceSetResponse",""+response.b());
		FordLog.log("onCreateInteractionChoiceSetResponse",""+response.a());
		
		// Same wake-up pattern as the other response callbacks: a thread waiting on requestTask
		// resumes once this response arrives.
		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
			controller.requestTask.notifyAll(); 
			}
		}
	}

	@Override
	public final void d() {
		FordLog.log("onAlertResponse","");

		 
		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
				controller.requestTask.notifyAll();  
			}
		}
		
	}

	@Override
	public final void e() {
		FordLog.log("onDeleteCommandResponse","");

		 
		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
				controller.requestTask.notifyAll();  
			}
		}
	}

	@Override
	public final void a(com.b.a.e.c.n response) {
		FordLog.log("onDeleteInteractionChoiceSetResponse",""+response.e());
		FordLog.log("onDeleteInteractionChoiceSetResponse",""+response.f());
		FordLog.log("onDeleteInteractionChoiceSetResponse",""+response.d());
		FordLog.log("onDeleteInteractionChoiceSetResponse",""+response.c());
		FordLog.log("onDeleteInteractionChoiceSetResponse",""+response.b());
		FordLog.log("onDeleteInteractionChoiceSetResponse",""+response.a());
		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
				controller.requestTask.notifyAll();
				
			}
		}
		
	}

	@Override
	public final void f() {
		FordLog.log("onDeleteSubMenuResponse","");

	}

	@Override
	public final void a(com.b.a.e.c.aq response) {
		FordLog.log("onPerformInteractionResponse",""+response.e());
		FordLog.log("onPerformInteractionResponse",""+response.f());
		FordLog.log("onPerformInteractionResponse",""+response.d());
		FordLog.log("onPerformInteractionResponse",""+response.c());
		FordLog.log("onPerformInteractionResponse",""+response.b());
		FordLog.log("onPerformInteractionResponse",""+response.a());
		
	
		
		// A value whose string form equals ABORTED, ignoring case, re-shows the current location
		// before the controller handles the response.
		if(response.e() != null)
		{
			if(response.e().toString().equalsIgnoreCase("ABORTED"))
			{
				ExploreVoiceController.showCurrentLocation(
						controller.getCurrentLocation(), true, true);
			}
		}
		
		controller.onInteractionResponse(response);
		// Waiting threads are notified only after the controller has processed the response.
		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
			controller.requestTask.notifyAll();
				}
		}
		
	}

	@Override
	public final void g() {
		FordLog.log("onResetGlobalPropertiesResponse","");

	}

	@Override
	public final void h() {
		FordLog.log("onSetGlobalPropertiesResponse","");
		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
			controller.requestTask.notifyAll();
				}
		}
	}

	@Override
	public final void i() {
		FordLog.log("onSetMediaClockTimerResponse","");

	}

	@Override
	public final void j() {
		FordLog.log("onShowResponse","");

		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
			controller.requestTask.notifyAll();
				}
		}
	}

	@Override
	public final void k() {
		FordLog.log("onSpeakResponse","");

		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
			controller.requestTask.notifyAll();
				}
		}
	}

	@Override
	public final void l() {
		FordLog.log("onOnButtonEvent","");

	}

	@Override
	public final void a(com.b.a.e.c.ae notification) {
		FordLog.log("onOnButtonPress","");
		controller.onButtonPress(notification);
	}

	@Override
	public final void a(bl response) {
		FordLog.log("onSubscribeButtonResponse",""+response.e());

		if(controller.requestTask!=null){
			synchronized (controller.requestTask) {
			controller.requestTask.notifyAll();
				}
		}
	}

	@Override
	public final void m() {
		FordLog.log("onUnsubscribeButtonResponse","");

	}

	@Override
	public final void a(com.b.a.e.c.ak notification) {
		FordLog.log("onOnPermissionsChange","-"+ notification.b());

	}

	@Override
	public final void E() {
		FordLog.log("onOnTBTClientState","");

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void sendRequest(com.b.a.e.d_2 request) throws InterruptedException {
		try {
			// Needs a non-null proxy, as created by startProxy. Failures of the caught type are
			// logged and not rethrown, so callers get no failure signal.
			proxy.a(request);
		} catch (com.b.a.a.a_2 e) {
			FordLog.logException("Fail", e);
		
		}
	}

	@Override
	public final void A() {
		FordLog.log("onAlertManeuverResponse","");

	}

	@Override
	public final void x() {
		FordLog.log("onChangeRegistrationResponse","");

	}

	@Override
	public final void t() {
		FordLog.log("onDeleteFileResponse","");

	}

	@Override
	public final void D() {
		FordLog.log("onDialNumberResponse","");

	}

	@Override
	public final void q() {
		FordLog.log("onEndAudioPassThruResponse","");

	}

	@Override
	public final void o() {
		FordLog.log("onGetDTCsResponse","");

	}

	@Override
	public final void a(com.b.a.e.c.y response) {
		FordLog.log("GetVehicleDataResponse",""+response.e());
		FordLog.log("GetVehicleDataResponse",""+response.f());
		FordLog.log("GetVehicleDataResponse",""+response.d());
		FordLog.log("GetVehicleDataResponse",""+response.c());
		FordLog.log("GetVehicleDataResponse",""+response.b());
		FordLog.log("GetVehicleDataResponse",""+response.a());

		// d() false enables phone location. d() true disables it only when i() and i().b() are
		// both non-null; otherwise phone location stays on as a fallback.
		vehicleDataActive = response.d();
		controller.speakWelcome(vehicleDataActive);
		if(!vehicleDataActive)
		{
			setLocationUpdatesEnabled(true);
		}
		else
		{		
			if((response.i() != null) && (response.i().b() != null))
			{
				setLocationUpdatesEnabled(false);	
			}
			else
			{
				setLocationUpdatesEnabled(true);
			}
		}
		
	}

	@Override
	public final void u() {
		FordLog.log("onListFilesResponse","");

	}

	@Override
	public final void r() {
		FordLog.log("onOnAudioPassThru","");

	}

	@Override
	public final void z() {
		FordLog.log("onOnLanguageChange","");

	}

	@Override
	public final void a(com.b.a.e.c.an notification) {
		// Ignored unless vehicle data is active and c().b() is non-null; in that state the phone
		// providers supply location instead.
		if (vehicleDataActive
				&& (notification.c().b() != null)) {
			GeoPoint currentLoc = new GeoPoint(
					notification.c().b(),
					notification.c().a());
			controller.setCurrentLocation(currentLoc);
			// The first fix is shown with the flag still true, then the flag is cleared, so later
			// fixes only update the controller.
			if (firstLocationPending) {

				ExploreVoiceController.showCurrentLocation(currentLoc,
						firstLocationPending, false);

				firstLocationPending = false;
			}
		}

	}

	@Override
	public final void p() {
		FordLog.log("onPerformAudioPassThruResponse","");

	}

	@Override
	public final void s() {
		FordLog.log("onPutFileResponse","");

	}

	@Override
	public final void n() {
		FordLog.log("onReadDIDResponse","");

	}

	@Override
	public final void w() {
		FordLog.log("onScrollableMessageResponse","");

	}

	@Override
	public final void v() {
		FordLog.log("onSetAppIconResponse","");

	}

	@Override
	public final void y() {
		FordLog.log("onSetDisplayLayoutResponse","");

	}

	@Override
	public final void B() {
		FordLog.log("onShowConstantTBTResponse","");

	}

	@Override
	public final void a(bg response) {

		FordLog.log("SliderResponse",""+response.e());
		FordLog.log("SliderResponse",""+response.f());
		FordLog.log("SliderResponse",""+response.d());
		FordLog.log("SliderResponse",""+response.c());
		FordLog.log("SliderResponse",""+response.b());
		FordLog.log("SliderResponse",""+response.a());
	
	}

	@Override
	public final void a(bn response) {
		FordLog.log("SubscribeVehicleDataResponse",""+response.e());
		FordLog.log("SubscribeVehicleDataResponse",""+response.f());
		FordLog.log("SubscribeVehicleDataResponse",""+response.d());
		FordLog.log("SubscribeVehicleDataResponse",""+response.c());
		FordLog.log("SubscribeVehicleDataResponse",""+response.b());
		FordLog.log("SubscribeVehicleDataResponse",""+response.a());

		// When d() is true the controller requests vehicle data; otherwise vehicle data is marked
		// inactive and the phone providers take over.
		if(response.d())
		{
			controller.requestVehicleData();
		}
		else
		{
			vehicleDataActive = false;
			controller.speakWelcome(vehicleDataActive);
            setLocationUpdatesEnabled(true);
		}
        
	}

	@Override
	public final void a(bv response) {
		FordLog.log("onUnsubscribeVehicleDataResponse","");
		// d() true clears the flag and switches to phone location. d() false marks vehicle data
		// active without changing location updates.
		vehicleDataActive = response.d() ? false : true;
	

		if (!vehicleDataActive) {
            setLocationUpdatesEnabled(true);
		}
		
	}

	@Override
	public final void C() {
		FordLog.log("onUpdateTurnListResponse","");

	}

	@Override
	public void onLocationChanged(Location currentLocation) {
		boolean isGPS = false;
		if (currentLocation != null) {
			GeoPoint currentLoc = new GeoPoint(
					currentLocation.getLatitude(),
					currentLocation.getLongitude());

			if (currentLocation.getProvider().equalsIgnoreCase("GPS")) {
				isGPS = true;
			} else {
				isGPS = false;
			}
			controller.setCurrentLocation(currentLoc);

			// Mirrors the vehicle-data path, so whichever source reports first is the fix shown
			// once.
			if (firstLocationPending) {
				ExploreVoiceController.showCurrentLocation(currentLoc,
						firstLocationPending, false);
				firstLocationPending = false;
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Used to enable/disable location updates according to the vehicle data
	 */
	public final void setLocationUpdatesEnabled(boolean enabled) {
		// Each provider check has its own try block, so a failure for one provider still lets the
		// other register.
		if (enabled == true) {
			if (locationManager == null) {
				locationManager = (LocationManager) getSystemService(AppLinkService.LOCATION_SERVICE);
			}

			boolean isGPSProviderEnabled = false;
			try {
				isGPSProviderEnabled = locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			boolean isNetworkProviderEnabled = false;
			try {
				isNetworkProviderEnabled = locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Each enabled provider is registered with zero minimum time and distance, and updates
			// are delivered on the main looper. If neither provider is enabled, nothing is
			// registered.
			if (isGPSProviderEnabled || isNetworkProviderEnabled) {

				if (isNetworkProviderEnabled) {
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 0, (float) 0.0,
							this, this.getMainLooper());
				}
				if (isGPSProviderEnabled) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0, (float) 0.0, this,
							this.getMainLooper());
				}
			}
		} else {

			// Reset so the first fix after re-enabling is shown again.
			firstLocationPending = true;
			if (null != locationManager) {
				try {
					// Exceptions thrown while removing updates are ignored.
					locationManager.removeUpdates(this);
				} catch (Exception e) {

				}
			}
		}
	}
	/**
	 * Created lazily on the first enable and null until then, which is why the disable branch
	 * checks it.
	 */
	LocationManager locationManager;
}
