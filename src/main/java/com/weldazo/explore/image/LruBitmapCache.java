/*
 * In-memory Volley image cache on LruCache, weighted in bytes. Any URL containing "avatar.jpg" is
 * mapped to a bundled default drawable on both reads and writes.
 */
package com.weldazo.explore.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.weldazo.explore.R;

public final class LruBitmapCache extends LruCache<String, Bitmap> implements ImageCache
{
    private final String tag = getClass().getSimpleName();

    @Override
    protected final int sizeOf(String key, Bitmap value)
    {
        // The weight is the bitmap's byte count: a bitmap 50 rows high with 400-byte rows weighs
        // 20000, so maxSize acts as a byte budget.
        return value.getRowBytes() * value.getHeight();
    }

    private Bitmap placeholder;

    public LruBitmapCache(Context ctx, int maxSize)
    {
        super(maxSize);
        placeholder = BitmapFactory.decodeResource(ctx.getResources(),
                R.drawable.ic_default);
    }

    // Default avatar images are always served from the bundled placeholder
    @Override
    public final Bitmap getBitmap(String url)
    {
        return url.contains("avatar.jpg") ? placeholder : get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap)
    {
        if (url.contains("avatar.jpg"))
        {
            // For avatar URLs the placeholder is stored in place of the downloaded bitmap.
            put(url, placeholder);
        }
        else
        {
            put(url, bitmap);
        }
    }

    @Override
    public final void removeBitmap(String url)
    {
        remove(url);
    }

}
