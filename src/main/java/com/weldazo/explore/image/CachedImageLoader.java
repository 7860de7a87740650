/*
 * Volley ImageLoader subclass that loads through the given request queue and image cache, and also
 * keeps the queue so that callers can reach it through getRequestQueue.
 */
package com.weldazo.explore.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public final class CachedImageLoader extends ImageLoader
{
    private static final ColorDrawable PLACEHOLDER = new ColorDrawable(
            android.R.color.transparent);
    private Resources resources;
    private boolean fadeIn = true;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private final RequestQueue requestQueue;

    /**
     * Hands the queue and cache to ImageLoader, then keeps the queue and the context's Resources.
     */
    public CachedImageLoader(Context ctx, RequestQueue queue, ImageLoader.ImageCache imageCache)
    {
        super(queue, imageCache);
        requestQueue = queue;
        resources = ctx.getResources();
    }

    public final RequestQueue getRequestQueue()
    {
        return requestQueue;
    }

}
