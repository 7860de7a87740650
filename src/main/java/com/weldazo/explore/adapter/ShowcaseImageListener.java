/*
 * Receives the result of the showcase image request started in ShowcaseFragment. On both success
 * and error it hides the progress bar, shows the image view, and gives the NetworkImageView the
 * same URL together with the shared ImageLoader. The view then does its own load of that URL.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.image.ImageCacheManager;

final class ShowcaseImageListener implements ImageLoader.ImageListener {
	
	final ProgressBar progressBar;
	final NetworkImageView imageView;
	final ShowcaseFragment fragment;

	ShowcaseImageListener(ShowcaseFragment fragment,
			ProgressBar progressBar, NetworkImageView imageView) {
		this.fragment = fragment;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		progressBar.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		// The error path does the same as the success path, so the view tries the URL again
		// itself.
		imageView.setImageUrl((new StringBuilder()).append(Base64Util.identityCopy("https://images.example/media/explore/large/")).append(fragment.showcase.poiid).append(".jpg").toString(), ImageCacheManager.getInstance().getImageLoader());
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		progressBar.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		// The bitmap in the response is not set directly. The view loads the URL through the
		// shared ImageLoader, which can serve it from that loader's cache.
		imageView.setImageUrl((new StringBuilder()).append(Base64Util.identityCopy("https://images.example/media/explore/large/")).append(fragment.showcase.poiid).append(".jpg").toString(), ImageCacheManager.getInstance().getImageLoader());
	}

}
