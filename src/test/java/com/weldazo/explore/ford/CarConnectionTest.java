/*
 * Tests the app's car link under Robolectric against the backend replacement from
 * AppHost.backend(), with a HeadUnit playing the car and broadcasts and controllers playing
 * Android. The first test follows AppLinkService through its life: a Bluetooth connect starts it,
 * HMI_FULL opens LockScreenActivity while the car's GPS reaches the controller, the car leaving
 * finishes the lock screen, a Bluetooth disconnect stops the service, and boot starts it again.
 * The second gives the car no GPS, so the location comes from LocationManager instead. Checks on
 * background work go through waitFor, whose result is asserted.
 */
package com.weldazo.explore.ford;

import static com.weldazo.explore.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.b.a.e.HeadUnit;
import com.b.a.e.c.a.d_2;
import com.weldazo.explore.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The car's head unit (played by HeadUnit) comes and goes over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class CarConnectionTest {

	/**
	 * Its shadow queues every started and stopped service and activity, and the assertions take
	 * from that queue.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Bluetooth connecting to SYNC starts the service; the head unit at HMI_FULL brings up the lock
	 * screen with the car on its map; the link going down closes it; SYNC leaving stops the service,
	 * and a boot with Bluetooth on starts it.
	 */
	@Test
	public void connectsAndDisconnects() {
		AppHost.backend();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		BluetoothDevice sync = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(sync).setName("SYNC");
		HeadUnit car = HeadUnit.connect();
		car.setGps(28.635383, 77.225118);
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, sync));
		AppHost.idle(0);
		// This takes the intent off the queue, so the boot check at the end sees only a new start.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(AppLinkService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records the start, so the controller builds the service from that
		// intent and runs onCreate and onStartCommand.
		ServiceController<AppLinkService> service = Robolectric.buildService(AppLinkService.class, start).create().startCommand(0, 1);

		car.setHmiLevel(d_2.HMI_FULL);
		// Peek leaves the intent queued, so buildActivity can take it next.
		assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
		ActivityController<LockScreenActivity> lockScreen = Robolectric.buildActivity(LockScreenActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		assertTrue(waitFor(() -> AppLinkService.getController().getCurrentLocation() != null));
		// This is the latitude given to setGps, allowed to differ by up to 1e-6.
		assertEquals(28.635383, AppLinkService.getController().getCurrentLocation().getLatitude(), 1e-6);

		car.disconnect();
		assertTrue(waitFor(() -> lockScreen.get().isFinishing()));
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, sync));
		AppHost.idle(0);
		assertEquals(AppLinkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// stopService is only recorded, so destroy is what runs onDestroy.
		service.destroy();
		lockScreen.destroy();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.idle(0);
		assertEquals(AppLinkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/** A car without GPS: the app falls back to the phone's location, and stops asking for it when destroyed. */
	@Test
	public void usesPhoneLocationWithoutVehicleGps() {
		AppHost.backend();
		LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		HeadUnit car = HeadUnit.connect();
		// The service has no start intent here, so startProxy is called directly in place of the
		// Bluetooth broadcast.
		ServiceController<AppLinkService> service = Robolectric.buildService(AppLinkService.class).create();
		service.get().startProxy();
		car.setHmiLevel(d_2.HMI_FULL);
		// The greeting shows HMI_FULL was handled before the phone's fix is sent.
		assertTrue(waitFor(() -> car.spoken().contains("Welcome to Explore.")));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(28.6139);
		fix.setLongitude(77.209);
		shadowOf(locationManager).simulateLocation(fix);
		assertTrue(waitFor(() -> AppLinkService.getController().getCurrentLocation() != null));
		assertEquals(77.209, AppLinkService.getController().getCurrentLocation().getLongitude(), 1e-6);
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(service.get()));
		service.destroy();
		car.disconnect();
		// After destroy, the service must have removed itself as a location listener.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}
}
