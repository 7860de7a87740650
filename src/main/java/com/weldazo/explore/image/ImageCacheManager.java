/*
 * Process-wide holder, reached through getInstance, for the image cache and the CachedImageLoader
 * built on it. init must run first, and only after VolleyQueue.initialize, because it takes its
 * request queue from VolleyQueue. Once init has run, putImage and removeImage address cache
 * entries by URL.
 */
package com.weldazo.explore.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public final class ImageCacheManager
{
    private static ImageCacheManager instance;
    private ImageCache imageCache;
    private CachedImageLoader imageLoader;

    public static ImageCacheManager getInstance()
    {
        if (instance == null)
        {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public final void init(Context context, String uniqueName, int maxSize,
                           Bitmap.CompressFormat compressFormat, int quality, int type)
    {
        // CacheType.DISK selects DiskBitmapCache; any other type ends with an in-memory
        // LruBitmapCache limited to maxSize.
        switch (type)
        {
            case CacheType.DISK:
                imageCache = new DiskBitmapCache(context, uniqueName,
                        maxSize, compressFormat, quality);
                break;

            case CacheType.MEMORY:
                imageCache = new LruBitmapCache(context, maxSize);

            default:
                imageCache = new LruBitmapCache(context, maxSize);
                break;
        }

        imageLoader = new CachedImageLoader(context, VolleyQueue.getRequestQueue(), imageCache);

    }


    public final void putImage(String url, Bitmap bitmap)
    {
        try
        {
            // The fixed "#W0#H0" prefix makes putImage and removeImage build the same key for a
            // given URL.
            String key = "#W0#H0" + url;
            imageCache.putBitmap(key, bitmap);
        }
        catch (NullPointerException e)
        {
            throw new IllegalStateException("Disk Cache Not initialized");
        }

    }


    public final CachedImageLoader getImageLoader()
    {
        return imageLoader;
    }

    public final void removeImage(String url)
    {
        try
        {
            String key = "#W0#H0" + url;

            imageCache.removeBitmap(key);
        }
        catch (NullPointerException e)
        {
            throw new IllegalStateException("Disk Cache Not initialized");
        }
    }


}
