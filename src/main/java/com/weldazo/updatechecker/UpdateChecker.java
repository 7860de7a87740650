/*
 * Checks whether the store offers a newer version than the installed one, through AsyncCheck, and
 * tells the user with the Dialog (checkForDialog) or the Notification (checkForNotification).
 * Each successful check writes update_time into update_checker_pref, which HomeScreenActivity
 * reads to check at most once a day. A version the user asked not to be told about again is kept
 * under dont_show_again and not announced.
 */
package com.weldazo.updatechecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

public class UpdateChecker implements CheckResultInterface, DialogInterface {

    static final String PREFS_FILENAME = "update_checker_pref";
    static final String PREF_UPDATE_TIME = "update_time";
    static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";
    static final String PREF_SUCCESSFUL_CHECKS = "successful_checks";

    private final Context context;
    private final FragmentActivity activity;
    private final int successfulChecksRequired;
    private final int notificationIconResId;

    private UpdateChecker(Context context, FragmentActivity activity, int successfulChecksRequired, int notificationIconResId) {
        this.context = context;
        this.activity = activity;
        this.successfulChecksRequired = successfulChecksRequired;
        this.notificationIconResId = notificationIconResId;
    }

    /**
     * Shows the update dialog on the activity once a newer version has been found in
     * successfulChecksRequired successful checks.
     */
    public static void checkForDialog(FragmentActivity activity, int successfulChecksRequired) {
        new AsyncCheck(new UpdateChecker(activity, activity, successfulChecksRequired, 0), activity).execute();
    }

    /**
     * Posts the update notification with the given small icon (0: the bundled store icon) when a
     * newer version is found.
     */
    public static void checkForNotification(int notificationIconResId, Context context) {
        new AsyncCheck(new UpdateChecker(context, null, 1, notificationIconResId), context).execute();
    }

    @Override
    public void versionDownloadableFound(String versionDownloadable) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(PREF_UPDATE_TIME, System.currentTimeMillis()).commit();
        if (!isNewer(versionDownloadable, installedVersion())
                || versionDownloadable.equals(prefs.getString(PREF_DONT_SHOW_AGAIN, null))) {
            return;
        }
        int checks = prefs.getInt(PREF_SUCCESSFUL_CHECKS, 0) + 1;
        if (checks < successfulChecksRequired) {
            prefs.edit().putInt(PREF_SUCCESSFUL_CHECKS, checks).commit();
            return;
        }
        prefs.edit().putInt(PREF_SUCCESSFUL_CHECKS, 0).commit();
        if (activity != null) {
            if (!activity.isFinishing()) {
                new Dialog(this, versionDownloadable).show(activity.getSupportFragmentManager(), "update_checker");
            }
        } else {
            Notification.show(context, notificationIconResId);
        }
    }

    @Override
    public void versionDownloadableNotFound() {
        // Nothing to announce; update_time stays as it was, so the next start checks again.
    }

    @Override
    public void userHasTappedToNotShowNoticeAgain(String versionName) {
        context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE).edit()
                .putString(PREF_DONT_SHOW_AGAIN, versionName).commit();
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part as numbers (non-digits ignored, a missing part counts
     * as 0), e.g. 1.10 is newer than 1.9.
     */
    static boolean isNewer(String versionDownloadable, String versionInstalled) {
        if (versionDownloadable == null || versionInstalled == null) {
            return false;
        }
        String[] offered = versionDownloadable.split("\\.");
        String[] installed = versionInstalled.split("\\.");
        for (int i = 0; i < Math.max(offered.length, installed.length); i++) {
            long offeredPart = i < offered.length ? number(offered[i]) : 0;
            long installedPart = i < installed.length ? number(installed[i]) : 0;
            if (offeredPart != installedPart) {
                return offeredPart > installedPart;
            }
        }
        return false;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Long.parseLong(digits);
    }
}
