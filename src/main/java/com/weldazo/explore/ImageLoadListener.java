/*
 * Volley image callback for one page of the image pager. Whether the request succeeds or fails, it
 * hides that page's progress bar, shows its NetworkImageView and points the view at the page's
 * full URL through the shared ImageCacheManager loader.
 */
package com.weldazo.explore;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.explore.image.ImageCacheManager;

final class ImageLoadListener implements ImageLoader.ImageListener {
    final ImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final NetworkImageView imageView;
    /**
     * Index into adapter.imageUrls; it must be in range when either callback fires.
     */
    final int position;

    ImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar, NetworkImageView imageView, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.position = position;

    }

    /**
     * Failure takes the same path as success, so the spinner goes away and the view makes its own
     * request for the URL.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageUrl(adapter.activity.baseUrl + adapter.imageUrls[position], ImageCacheManager.getInstance().getImageLoader());

    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The URL is activity.baseUrl followed by the page's entry, e.g. base "b/" with entry
        // "x.jpg" gives "b/x.jpg".
        imageView.setImageUrl(adapter.activity.baseUrl + adapter.imageUrls[position], ImageCacheManager.getInstance().getImageLoader());
    }

}
