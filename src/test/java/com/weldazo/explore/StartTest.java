/*
 * Follows the launch that begins at SplashActivity. With a faked location fix, the splash saves
 * the fix, caches the city list, and leads through the sign-in screen to the tabbed home screen.
 * With a stored sign-in it goes straight to HomeScreenActivity. A bonded Bluetooth device without
 * a name must not stop it. The splash's results are read back from the "city" and "pref"
 * preferences, and the Robolectric shadows show which activity it started.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** The launch through the splash and the sign-in screen, or straight to Home when signed in, to the home screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashSavesFixRefreshesCitiesAndLeadsThroughSignInToFourTabs() throws Exception {
		AppHost.locate(28.6, 77.2);
		Context app = RuntimeEnvironment.getApplication();

		SplashActivity splash = AppHost.start(SplashActivity.class);
		SharedPreferences city = app.getSharedPreferences("city", Context.MODE_PRIVATE);
		SharedPreferences pref = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// The test waits for both the cache time and the next started activity, so the reads below
		// find the data already written.
		assertTrue(AppHost.waitFor(() -> city.getLong("city_data_time", 0) > 0
				&& shadowOf(splash).peekNextStartedActivity() != null));
		assertEquals(201, new JSONObject(city.getString("city_data", null)).getInt("response"));
		// The fix is stored as whole millionths of a degree: 28.6 becomes 28600000 and 77.2
		// becomes 77200000.
		assertEquals(28600000, pref.getInt("latitude", 0));
		assertEquals(77200000, pref.getInt("longitude", 0));

		assertTrue(splash.isFinishing());
		CommonActivity signIn = (CommonActivity) AppHost.next(splash);
		// from_splash marks the sign-in screen as reached at launch, so its bottom button skips on
		// to Home.
		assertTrue(signIn.getIntent().getBooleanExtra("from_splash", false));
		signIn.findViewById(R.id.common_bottom_button).performClick();
		HomeScreenActivity home = (HomeScreenActivity) AppHost.next(signIn);
		AppHost.idle(500);
		assertEquals("[Home, Feed, Search, Profile]",
				AppHost.texts(home.findViewById(R.id.common_sliding_tab)).toString());
	}

	@Test
	public void aSignedInUserStartsOnHomeAndStaysSignedIn() throws Exception {
		AppHost.register("sunil", "Sunil Roy", "sunil@mail.example", "secret6");
		// The session is stored before the splash starts, so the splash sees a signed-in user.
		AppHost.signIn("sunil", "secret6");
		SplashActivity splash = AppHost.start(SplashActivity.class);
		assertTrue(AppHost.waitFor(splash::isFinishing));
		assertEquals(HomeScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("logged_in", false));
	}

	@Test
	public void splashLeadsOnWithAPairedDeviceThatGivesNoName() throws Exception {
		// Without this permission the splash could not read the bonded devices on Android versions
		// that demand it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		// A device made from a bare address has no name set.
		shadowOf(bluetooth).setBondedDevices(Set.of(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
		SplashActivity splash = AppHost.start(SplashActivity.class);
		assertTrue(AppHost.waitFor(splash::isFinishing));
		assertEquals(CommonActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
