/*
 * Volley image listener for a NetworkImageView: an error shows errorImageResId, a loaded bitmap is
 * set directly, and a response without a bitmap shows defaultImageResId; a resource id of 0 means
 * nothing is set.
 */
package com.weldazo.custom.widget;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class NetworkImageListener implements ImageLoader.ImageListener {
    final NetworkImageView view;
    final boolean immediate;

    NetworkImageListener(final NetworkImageView view, final boolean immediate) {
        this.view = view;
        this.immediate = immediate;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (view.errorImageResId != 0) {
            view.setImageResource(view.errorImageResId);
        }
    }

    @Override
    public final void onResponse(final ImageLoader.ImageContainer response, final boolean isImmediate) {
        // When both this listener and Volley mark the response immediate, delivery is posted to
        // the view's queue and replayed with isImmediate false, so the image is applied after the
        // current call returns.
        if (isImmediate && immediate) {
            view.post(new NetworkImageResponseRunnable(this, response));
            return;
        }

        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
            return;
        }
        if (view.defaultImageResId != 0) {
            view.setImageResource(view.defaultImageResId);
        }
    }
}
