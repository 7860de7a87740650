/*
 * Volley image listener for the static map in NearbyDetailFragment: success swaps the map's
 * progress indicator for the image, and failure swaps it for the reload button.
 */
package com.weldazo.explore.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.weldazo.explore.image.ImageCacheManager;

final class NearbyMapImageListener implements ImageLoader.ImageListener
{
    final String url;
    final NearbyDetailFragment fragment;
    
    NearbyMapImageListener(NearbyDetailFragment fragment, String url)
    {
        this.fragment = fragment;
        this.url = url;
    }

    
    @Override
    public final void onErrorResponse(VolleyError error)
    {
         this.fragment.mapProgress.setVisibility(View.GONE);
         this.fragment.mapImage.setVisibility(View.GONE);
         this.fragment.reloadMapButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer response, boolean isImmediate)
    {
        // Volley may first call back at once with no bitmap while the request is still running;
        // returning keeps the progress indicator up.
        if (response.getBitmap() == null)
            return;
        this.fragment.reloadMapButton.setVisibility(View.GONE);
        this.fragment.mapProgress.setVisibility(View.GONE);
        this.fragment.mapImage.setVisibility(View.VISIBLE);
        this.fragment.mapImage.setImageUrl(url, ImageCacheManager.getInstance().getImageLoader());
    }
}
