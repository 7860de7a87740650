/*
 * Stands in for the Flurry analytics SDK (com.flurry.android.FlurryAgent, old static API, not on
 * Maven Central in this form). It keeps the session (open while any activity has started one and
 * not ended it) and the events logged during it, in memory; it sends nothing anywhere.
 * With uncaught-exception capture on, a crash is kept as an event before the previous handler runs.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static String apiKey;
    private static int activeContexts;
    private static long sessionStart;
    private static boolean captureUncaughtExceptions;
    private static boolean handlerInstalled;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private FlurryAgent() {
    }

    public static synchronized void setCaptureUncaughtExceptions(boolean capture) {
        captureUncaughtExceptions = capture;
        if (capture && !handlerInstalled) {
            handlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    if (captureUncaughtExceptions) {
                        record("uncaught exception: " + error);
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }

    public static synchronized void onStartSession(Context context, String key) {
        apiKey = key;
        if (activeContexts == 0) {
            sessionStart = System.currentTimeMillis();
            events.clear();
            Log.d(TAG, "session started for " + context.getPackageName());
        }
        activeContexts++;
    }

    public static synchronized void onEndSession(Context context) {
        if (activeContexts > 0) {
            activeContexts--;
            if (activeContexts == 0) {
                Log.d(TAG, "session ended after " + (System.currentTimeMillis() - sessionStart)
                        + " ms with " + events.size() + " events");
            }
        }
    }

    public static void logEvent(String eventId) {
        record(eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        record(eventId + " " + parameters);
    }

    private static void record(String event) {
        events.add(event);
        Log.d(TAG, event);
    }
}
