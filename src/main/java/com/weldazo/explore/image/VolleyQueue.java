/*
 * Static holder for one Volley RequestQueue; initialize builds it, and each further call replaces
 * the one before.
 */
package com.weldazo.explore.image;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class VolleyQueue
{
    private static RequestQueue requestQueue;

    public static void initialize(Context context)
    {
        requestQueue = Volley.newRequestQueue(context);
    }

    public VolleyQueue()
    {
    }

    /**
     * Throws IllegalStateException until initialize has run, so callers never receive a null
     * queue.
     */
    public static RequestQueue getRequestQueue()
    {
        if (requestQueue != null)
        {
            return requestQueue;
        }
        else
        {
            throw new IllegalStateException("Not initialized");
        }
    }

}
