/*
 * Shows an update prompt naming the app, with one button that opens a store page and one that only
 * closes the prompt. build fills the supplied builder with localized strings and the two click
 * handlers. goToMarket picks the store link using the same ExploreUtils flags that choose the
 * version endpoint in AsyncCheck.
 */
package com.weldazo.updatechecker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import c.a.a.a.a.c_2;
import c.a.a.a.a.d_2;

import com.weldazo.explore.R;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.store.AtlasIntentBuilder;
import com.weldazo.store.DefaultIntentBuilder;
import com.weldazo.store.ReviewIntentBuilder;

public class Dialog extends d_2 {

    DialogInterface dialogInterface;
    String versionDownloadable;

    public Dialog(DialogInterface dialogInterface, String versionDownloadable) {
        this.dialogInterface = dialogInterface;
        this.versionDownloadable = versionDownloadable;
    }

    public Dialog() {
    }

    @Override
    public c_2 build(c_2 builder) {
        // The hosting activity's application context supplies the string resources and the package
        // manager used below.
        final Context applicationContext = getActivity().getApplicationContext();
        String title = null;

        try {
            // If the label lookup fails, title stays null and is formatted into the downloadFor
            // message as is.
            title = (String) applicationContext.getPackageManager().getApplicationLabel(applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), 0)); /* app name (looked up at run time), used in the dialog message */
        } catch (PackageManager.NameNotFoundException e) {
            /* Nothing to do */
        }

        builder.a(applicationContext.getString(R.string.newUpdateAvailable));
        builder.b(applicationContext.getString(R.string.downloadFor, title));
        // The positive handler launches the store first and then dismisses; the neutral handler
        // only dismisses.
        builder.a(applicationContext.getString(R.string.dialogPositiveButton), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMarket();
                dismiss();

            }
        });

        builder.c(applicationContext.getString(R.string.dialogNeutralButton), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return builder;
    }

    /**
     * Each branch asks the matching intent builder for a store URI and starts a view intent for
     * it. If no app can handle it, nothing happens and the click handler still dismisses.
     */
    final void goToMarket() {
        final Context context = getActivity().getApplicationContext();
        try {
            if (ExploreUtils.useAtlasProvider) {
                AtlasIntentBuilder builder = new AtlasIntentBuilder();
                Uri uri = builder.buildUri(context);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (ExploreUtils.useReviewProvider) {
                ReviewIntentBuilder builder = new ReviewIntentBuilder();
                Uri uri = builder.buildUri(context);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                DefaultIntentBuilder builder = new DefaultIntentBuilder();
                Uri uri = builder.buildUri(context);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (ActivityNotFoundException anfe) {
            // Nothing to do
            // No suitable application to open the market link
        }
    }

}
