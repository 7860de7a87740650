/*
 * Posted by NetworkImageListener to deliver a response later; passing false for isImmediate makes
 * onResponse apply the image instead of posting again.
 */
package com.weldazo.custom.widget;

import com.android.volley.toolbox.ImageLoader;

final class NetworkImageResponseRunnable implements Runnable {
    final NetworkImageListener listener;
    final ImageLoader.ImageContainer container;

    NetworkImageResponseRunnable(final NetworkImageListener listener, final ImageLoader.ImageContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void run() {
        listener.onResponse(container, false);
    }
}
