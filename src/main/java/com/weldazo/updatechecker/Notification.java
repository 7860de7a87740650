/*
 * Posts a status bar notification announcing an update, titled with the app's label. Tapping it
 * opens the store details page for this package. The caller picks the small icon by resource id,
 * where 0 means the bundled store icon.
 */
package com.weldazo.updatechecker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.weldazo.explore.R;

public class Notification {

    public static void show(Context context, int iconId) {
        // The store URI is built from the running package name, so it always targets this app.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        android.app.Notification notification;
        PendingIntent pendingIntent;
        NotificationManager manager;
        String title = null;

        pendingIntent = PendingIntent.getActivity(context, 0, intent, 1);
        try {
            // If the label cannot be loaded, title stays null and is passed to setContentTitle as
            // is.
            title = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            /* Nothing to do */
        }

        // Both branches build the same notification and differ only in the small icon.
        if (iconId == 0) {
            notification = new NotificationCompat.Builder(context)
                    .setTicker(context.getString(R.string.newUpdateAvailable)) /* satusbar notification (alert / popup) */
                    .setContentTitle(title) /* title int he notification list */
                    .setContentText(context.getString(R.string.newUpdateAvailable)) /* text int he notification list */
                    .setSmallIcon(R.drawable.ic_stat_ic_menu_play_store) /* icon of the notification, displayed int he status bar */
                    .setContentIntent(pendingIntent) /* starts the action when the notification is tapped */
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setTicker(context.getString(R.string.newUpdateAvailable)) /* status bar notification (alert / popup) */
                    .setContentTitle(title) /* title int he notification list */
                    .setContentText(context.getString(R.string.newUpdateAvailable)) /* text int he notification list */
                    .setSmallIcon(iconId) /* Icon of the notification, displayed int he status bar */
                    .setContentIntent(pendingIntent) /* starts the action when the notification is tapped */
                    .build();
        }
        // Plain assignment replaces any flags the builder set, leaving only auto-cancel so the
        // notification is removed once tapped.
        notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every call posts under id 0, so a newer update notice replaces an earlier one still
        // showing.
        manager.notify(0, notification);
    }
}
