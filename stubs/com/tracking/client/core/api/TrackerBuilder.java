/*
 * Stands in for the location tracking client's builder (com.tracking.client.core.api.TrackerBuilder,
 * not on Maven Central): makes the Tracker for a context.
 */
package com.tracking.client.core.api;

import android.content.Context;

public class TrackerBuilder {

    private final Context context;

    public TrackerBuilder(Context context) {
        this.context = context;
    }

    public Tracker build() {
        return new Tracker(context);
    }
}
