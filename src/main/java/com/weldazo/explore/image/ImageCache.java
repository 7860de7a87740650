/*
 * Volley's image cache contract, plus removing the bitmap stored for one URL.
 */
package com.weldazo.explore.image;

import com.android.volley.toolbox.ImageLoader;

public interface ImageCache extends ImageLoader.ImageCache
{
    void removeBitmap(String url);
}
