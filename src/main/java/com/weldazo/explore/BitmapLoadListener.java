/*
 * Volley image callback that stores a loaded bitmap in the activity's photo field; a failed load
 * is ignored and leaves photo as it was.
 */
package com.weldazo.explore;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class BitmapLoadListener implements ImageLoader.ImageListener {
    final CommonActivity activity;

    BitmapLoadListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
        // Volley's ImageLoader can call this first with isImmediate true and a null bitmap, so
        // photo may be null until the real image arrives.
        activity.photo = imageContainer.getBitmap();
    }
}
