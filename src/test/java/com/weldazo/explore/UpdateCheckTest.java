/*
 * Each test starts a second backend that answers the given version and points the
 * "explore.base.url" property at it. It then opens the home screen and waits until the update
 * checker has written "update_time". After that it looks for the "update_checker" dialog fragment
 * and for a notification. Because the property is shared with AppHost's own backend, restore puts
 * the saved value back and stops the extra backend after every test.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The daily update check from the home screen, against the version the backend answers (the app is 1.0). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	/**
	 * The property value in place before this test, restored after it.
	 */
	private String shared;
	private Backend backend;

	/** Opens the home screen against a backend that answers the given version. */
	private HomeScreenActivity homeAgainst(String version) throws Exception {
		// Called before the property is saved, so the value restore puts back is the one the
		// shared backend leaves.
		AppHost.backend();
		shared = System.getProperty("explore.base.url");
		backend = Backend.start(0, version);
		System.setProperty("explore.base.url", backend.baseUrl());
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		// A non-zero update_time shows that the check has run against the new backend.
		assertTrue(AppHost.waitFor(() -> home.getSharedPreferences("update_checker_pref", 0).getLong("update_time", 0) > 0));
		return home;
	}

	@After
	public void restore() {
		System.setProperty("explore.base.url", shared);
		backend.stop();
	}

	@Test
	public void aNewerVersionBringsTheDialogAndTheNotification() throws Exception {
		HomeScreenActivity home = homeAgainst("1.10");
		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// The dialog and the notification come from separate checks, so both are waited for.
		assertTrue(AppHost.waitFor(() -> shadowOf(notifications).size() == 1
				&& home.getSupportFragmentManager().findFragmentByTag("update_checker") != null));
		// The notification's tap target is the app's Play Store page.
		assertEquals("market://details?id=com.weldazo.explore",
				shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent().getDataString());

		AlertDialog dialog = (AlertDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("update_checker")).getDialog();
		assertEquals("[A new update is available, A new version of Explore is available. Do you want to download it?, Later, Download]",
				AppHost.texts(dialog.getWindow().getDecorView()).toString());
		// The positive button, "Download", opens the same store link.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(100);
		assertEquals("market://details?id=com.weldazo.explore", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void theInstalledVersionBringsNeither() throws Exception {
		HomeScreenActivity home = homeAgainst("1.0");
		// An absence cannot be polled for, so the test waits a fixed 1.5 s before checking that
		// nothing appeared.
		long later = System.currentTimeMillis() + 1500; // both checks (dialog, notification) have answered
		AppHost.waitFor(() -> System.currentTimeMillis() > later);
		assertNull(home.getSupportFragmentManager().findFragmentByTag("update_checker"));
		assertEquals(0, shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
