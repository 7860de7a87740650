/*
 * Static helpers for the explore screens: showing and hiding the keyboard, launching dial,
 * browser, store and map intents, checking email format, rounding, checking for installed
 * packages, and routing a tapped item. handleClickEvent either opens a user profile or starts a
 * place lookup through ExploreRequest.postExploreRequest. That lookup reports back to a
 * PlaceSearchCallback, which opens the detail screen. fetchCityData hands its work to
 * CityDataLoader on a new thread and returns at once; the result shows up only in preferences. The
 * two public provider flags are read on every openStorePage call, so changing them affects later
 * calls.
 */
package com.weldazo.explore.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.flurry.android.FlurryAgent;
import com.lib.dialogs.simple.builder.MessageDialogBuilder;
import com.weldazo.explore.R;
import com.weldazo.explore.UserProfileActivity;
import com.weldazo.store.AtlasIntentBuilder;
import com.weldazo.store.DefaultIntentBuilder;
import com.weldazo.store.ReviewIntentBuilder;
import com.weldazo.util.GeoPoint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

public class ExploreUtils {

    final static String TAG = ExploreUtils.class.getSimpleName();
    /**
     * openStorePage checks these in order, so when both are true the atlas builder wins; when
     * neither is true the default builder is used.
     */
    public static boolean useAtlasProvider = false, useReviewProvider = false;

    public static c.a.a.a.a.o createLoadingDialog(FragmentActivity context) {
        return c.a.a.a.a.n.a(context, context.getSupportFragmentManager()).a("Please wait...").c();
    }



    /**
     * Computes a SHA digest of each signing certificate of this package and Base64-encodes it. A
     * missing package or algorithm is only printed.
     */
    public static void printKeyHash(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;

            for (int index = 0; index < signatures.length; ++index) {
                Signature signature = signatures[index];
                // A fresh digest instance per signature keeps one certificate's bytes out of the
                // next one's hash.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // The hash is computed but not used
                String keyHash = new String(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the keys in the map's iteration order; an empty map gives an empty array. Both
     * arrays are sized from map.size() before iterating.
     */
    public static String[] extractKeys(Map<String, String> map) {
        int i = 0;
        String[] keys = new String[map.size()];
        String[] values = new String[map.size()];
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            keys[i] = (String) entry.getKey();
            values[i] = (String) entry.getValue();
            ++i;
        }
        return keys;
    }

    /**
     * Synchronized on the class, so concurrent taps are routed one at a time. Any type other than
     * atlas, review or subscribe (ignoring case) opens the profile. Those three also open the
     * profile when eloc is shorter than 6 characters: "AB12" (4) goes to the profile, "ABC123" (6)
     * goes to the lookup. A null eloc skips the length test and reaches the lookup. A null type
     * throws.
     */
    public static synchronized void handleClickEvent(FragmentActivity activity, String type, String eloc, String username) {
        new StringBuilder("handleClickEvent event=").append(type).append(" eLoc= ").append(eloc).append("userID= ")
                .append(username);
        if (!type.equalsIgnoreCase("atlas") && !type.equalsIgnoreCase("review") && !type.equalsIgnoreCase("subscribe")) {
            FlurryAgent.logEvent("Activity_to_UserProfile");
            Intent intent = new Intent(activity, UserProfileActivity.class);
            // CLEAR_TOP closes any activities stacked above an existing profile instance instead
            // of adding another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("username", username);
            activity.startActivity(intent);
        } else if (eloc != null && eloc.length() < 6) {
            FlurryAgent.logEvent("Activity_to_UserProfile");
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtra("username", username);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            ExploreRequest.postExploreRequest(activity, eloc, new PlaceSearchCallback(activity, eloc));
        }
    }


    public static String identity(String string) {
        return string;
    }

    public static void hideKeyboard(Context context, View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void dialPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission; without it startActivity throws a SecurityException.
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Nothing catches ActivityNotFoundException here, so a URL no app can handle throws to the
        // caller.
        context.startActivity(intent);
    }

    public static double roundUpToHalf(double value) {
        // Doubling before ceil rounds up to the next multiple of 0.5: 2.1 gives 4.2, then 5, then
        // 2.5; 2.5 stays 2.5; -1.3 gives -2.6, then -2, then -1.0, so values always move toward
        // positive.
        return Math.ceil(value * 2) / 2;
    }

    public static final boolean isValidEmail(final CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Pattern.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9.-]+", target);
        }
    }

    public static void fetchCityData(Context context) {
        new Thread(new CityDataLoader(context)).start();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // Only existence matters here; NameNotFoundException is the single signal for "not
            // installed".
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void openStorePage(Context context, String packageName) {
        try {
            Intent viewIntent;
            if (useAtlasProvider) {
                AtlasIntentBuilder builder = new AtlasIntentBuilder();
                viewIntent = new Intent(Intent.ACTION_VIEW, builder.buildUri(packageName));
            } else if (useReviewProvider) {
                ReviewIntentBuilder builder = new ReviewIntentBuilder();
                viewIntent = new Intent(Intent.ACTION_VIEW, builder.buildUri(packageName));
            } else {
                DefaultIntentBuilder builder = new DefaultIntentBuilder();
                viewIntent = new Intent(Intent.ACTION_VIEW, builder.buildUri(packageName));
            }
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void launchNavimaps(Context context, MessageDialogBuilder dialogBuilder, GeoPoint source) {
        try {
            // The dialog branch is taken only when the package is absent; its message fills the
            // app name into the string resource's format argument.
            if (isPackageInstalled(context, "com.weldazo.navimaps")) {
                int versionCode = context.getPackageManager().getPackageInfo("com.weldazo.navimaps", 0).versionCode;


                String url = "gm://?p=" + source.c() + " " + source.d();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                context.startActivity(intent);
            } else {
                dialogBuilder.setMessage(context.getString(R.string.application_not_installed, "Navimaps")).setRequestCode(8).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
