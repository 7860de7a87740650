package com.weldazo.explore;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the backend replacement, points the app at it and launches SplashActivity; each screen
 * that opens is printed and saved under target/screens/. On the sign-in screen it presses "skip",
 * as a person would to look around without an account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

	@Test
	public void run() throws Exception {
		System.out.println("backend: " + AppHost.backend().baseUrl());
		AppHost.locate(28.635383, 77.225118);
		Activity screen = AppHost.start(SplashActivity.class);
		int count = 0;
		while (screen != null && count < 5) {
			AppHost.idle(2500);
			show(screen, ++count);
			if (screen instanceof CommonActivity) {
				System.out.println("(skip)");
				screen.findViewById(R.id.common_bottom_button).performClick();
			}
			screen = AppHost.next(screen);
		}
	}

	private static void show(Activity screen, int count) throws Exception {
		String name = count + "-" + screen.getClass().getSimpleName();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		System.out.println("  saved " + AppHost.save(screen, name));
	}
}
