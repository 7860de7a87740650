package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Set location, from the app's start; the home screen keeps the choice and shows what is near it. */
@RunWith(RobolectricTestRunner.class)
public class SetLocationTest {

	@Test
	public void cityFromGrid() throws Exception {
		Activity splash = AppHost.start(SplashActivity.class);
		// The splash screen caches the city list that the grid shows.
		assertTrue(AppHost.waitFor(() -> splash.getSharedPreferences("city", 0).contains("city_data")));
		AppHost.idle(2500);
		Activity signIn = AppHost.next(splash);
		signIn.findViewById(R.id.common_bottom_button).performClick();
		Activity home = AppHost.next(signIn);
		View homeRoot = home.getWindow().getDecorView();
		AppHost.idle(500);
		// No fix, no place: no showcases yet.
		assertNull(AppHost.findText(homeRoot, "Old Gate Guest House"));

		home.findViewById(R.id.actionbar_address).performClick();
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(home);
		Activity setLocation = AppHost.next(home);
		GridView cities = (GridView) setLocation.findViewById(R.id.city_listview);
		assertTrue(AppHost.findText(cities, "New Delhi") != null);
		cities.performItemClick(null, 0, 0);
		assertTrue(setLocation.isFinishing());
		// Back on the home screen, as Android returns to it.
		shadowOf(home).receiveResult(setLocation.getIntent(), shadowOf(setLocation).getResultCode(),
				shadowOf(setLocation).getResultIntent());
		instrumentation.callActivityOnResume(home);

		SharedPreferences pref = home.getSharedPreferences("pref", 0);
		assertEquals("New Delhi", pref.getString("address", null));
		assertEquals(28613939, pref.getInt("latitude", 0));
		assertEquals(77209021, pref.getInt("longitude", 0));
		assertTrue(AppHost.waitFor(() -> AppHost.findText(homeRoot, "Old Gate Guest House") != null));
		AppHost.close(home);
	}
}
