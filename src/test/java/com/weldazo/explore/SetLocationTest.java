package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 22: set location, from the app's start. */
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
		home.findViewById(R.id.actionbar_address).performClick();
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		Activity setLocation = AppHost.next(home);
		GridView cities = (GridView) setLocation.findViewById(R.id.city_listview);
		System.out.println(AppHost.texts(setLocation.getWindow().getDecorView()));
		AppHost.idle(100);
		cities.performItemClick(null, 0, 0);
		ShadowActivity shadow = shadowOf(setLocation);
		assertTrue(setLocation.isFinishing());
		shadowOf(home).receiveResult(setLocation.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		SharedPreferences pref = home.getSharedPreferences("pref", 0);
		System.out.println(pref.getAll());
		AppHost.waitFor(() -> false);
		System.out.println(AppHost.texts(home.getWindow().getDecorView()));
	}
}
