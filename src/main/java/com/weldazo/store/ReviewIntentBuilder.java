package com.weldazo.store;

import android.content.Context;
import android.net.Uri;

/**
 * Store page link for the Samsung Apps build (ExploreUtils.useReviewProvider):
 * samsungapps://ProductDetail/<package>. buildUri(Context) gives the page of the running app
 * itself.
 */
public final class ReviewIntentBuilder {

    public final Uri buildUri(String packageName) {
        return Uri.parse("samsungapps://ProductDetail/" + packageName);
    }

    public final Uri buildUri(Context context) {
        return buildUri(context.getPackageName());
    }
}
