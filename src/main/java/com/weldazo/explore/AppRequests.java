/*
 * Holds one app-wide Volley request queue in a static field. init creates it from a Context and
 * getRequestQueue hands it out, so init has to run before any caller asks for the queue.
 */
package com.weldazo.explore;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class AppRequests {

    private static RequestQueue requestQueue;

    /**
     * Each call builds a new queue and replaces the one held before.
     */
    static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        int memClass = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            // Throws instead of returning null when init has not run yet.
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

}
