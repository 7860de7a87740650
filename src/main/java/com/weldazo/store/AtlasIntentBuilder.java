package com.weldazo.store;

import android.content.Context;
import android.net.Uri;

/**
 * Store page link for the Amazon Appstore build (ExploreUtils.useAtlasProvider):
 * amzn://apps/android?p=<package>. buildUri(Context) gives the page of the running app itself.
 */
public final class AtlasIntentBuilder {

    public final Uri buildUri(String packageName) {
        return Uri.parse("amzn://apps/android?p=" + packageName);
    }

    public final Uri buildUri(Context context) {
        return buildUri(context.getPackageName());
    }
}
