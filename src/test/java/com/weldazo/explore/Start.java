/*
 * Command-line entry point: runs StartRun with JUnit, prints the stack trace of each failure, and
 * exits with 0 on success or 1 otherwise.
 */
package com.weldazo.explore;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs the app under Robolectric (see StartRun). */
public final class Start {

	private Start() {
	}

	public static void main(String[] args) {
		// Robolectric then instruments the Android jars itself.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(StartRun.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
