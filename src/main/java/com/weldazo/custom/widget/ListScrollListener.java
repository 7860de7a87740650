/*
 * Scroll listener that stops the CachedImageLoader's request queue while a list is dragged or
 * flung and starts it again when scrolling goes idle, so queued image requests wait until the list
 * rests. Every callback is then passed on to an optional wrapped listener, letting this class sit
 * in front of an existing scroll listener.
 */
package com.weldazo.custom.widget;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import com.weldazo.explore.image.CachedImageLoader;

/**
 * Implementation of an {@link OnScrollListener} that stops the request queue
 * while a list scrolls and resumes loading requests when it stops scrolling.
 */
public final class ListScrollListener implements OnScrollListener {

    /**
     * Must be non-null; every scroll state change calls getRequestQueue on it.
     */
    private CachedImageLoader imageLoader;
    private final boolean stopOnTouchScroll;
    private final boolean stopOnFling;
    private final OnScrollListener wrappedListener;

    /**
     * @param imageLoader Its request queue is stopped and started.
     * @param wrappedListener Class to wrap onScroll calls for other listener(s)
     *                        of the list the is wrapped.
     */
    public ListScrollListener(
            CachedImageLoader imageLoader,
            OnScrollListener wrappedListener) {

        this.imageLoader = imageLoader;
        // Both flags are fixed to true here, so touch scrolling and flinging always stop the
        // queue.
        this.stopOnTouchScroll = true;
        this.stopOnFling = true;
        this.wrappedListener = wrappedListener;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Started on every idle state, including one not preceded by a stop.
                imageLoader.getRequestQueue().start();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (stopOnTouchScroll) {
                    imageLoader.getRequestQueue().stop();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                if (stopOnFling) {
                    imageLoader.getRequestQueue().stop();
                }
                break;
        }

        // Called after the queue change; a null wrapped listener is simply skipped.
        if (wrappedListener != null) {
            wrappedListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // onScroll never touches the queue; it only forwards.
        if (wrappedListener != null) {
            wrappedListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

}
