/*
 * Volley image listener for RecommendedDetailFragment's address map: success hides the progress
 * and reload views and passes the url with the shared ImageLoader to addressMap, while failure
 * leaves only the reload view.
 */
package com.weldazo.explore.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.weldazo.explore.image.ImageCacheManager;

final class RecommendedMapImageListener implements ImageLoader.ImageListener {
        final RecommendedDetailFragment fragment;

        RecommendedMapImageListener(RecommendedDetailFragment fragment, String url) {
			this.fragment = fragment;
			this.url = url;
		}

		private final String url;

		@Override
		public final void onErrorResponse(VolleyError error) {
			fragment.mapProgress.setVisibility(View.GONE);
			fragment.addressMap.setVisibility(View.GONE);
			fragment.reloadMapView.setVisibility(View.VISIBLE);
		}

		@Override
		public final void onResponse(ImageLoader.ImageContainer response,
				boolean isImmediate) {
			// An immediate callback without a bitmap only means the load is still running, so the
			// views stay as they are.
			if (response.getBitmap() == null) {
				return;
			}
			fragment.reloadMapView.setVisibility(View.GONE);
			fragment.mapProgress.setVisibility(View.GONE);
			fragment.addressMap.setVisibility(View.VISIBLE);
			fragment.addressMap.setImageUrl(
					url,
					ImageCacheManager
							.getInstance().getImageLoader());			
		}

	}
