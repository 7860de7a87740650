package com.weldazo.store;

import android.content.Context;
import android.net.Uri;

/**
 * Store page link for the default (Google Play) store: market://details?id=<package>.
 * buildUri(Context) gives the page of the running app itself.
 */
public final class DefaultIntentBuilder {

    public final Uri buildUri(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    public final Uri buildUri(Context context) {
        return buildUri(context.getPackageName());
    }
}
