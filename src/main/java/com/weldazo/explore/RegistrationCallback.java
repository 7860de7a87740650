/*
 * Handles the server reply to a sign-up request. showProgress and hideProgress manage one progress
 * dialog held on the activity. onResult reads the JSON "response" code: 201 logs a "Registrations"
 * analytics event, saves the new account to the "pref" preferences, marks the user logged in and
 * finishes the activity. Codes 402 and 403 show the registration_exists_username and
 * registration_exists_email messages; other codes, parse failures and onError show the generic
 * error.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.network.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class RegistrationCallback extends ApiCallback {
    final CommonActivity activity;
    final String name;
    final String username;
    final String email;
    final String password;

    RegistrationCallback(CommonActivity activity, String name, String username, String email, String password) {
        this.activity = activity;
        this.name = name;
        this.username = username;
        this.email = email;
        this.password = password;
    }
    @Override
    public final void showProgress() {
        super.showProgress();
        activity.progressDialogBuilder.setMessage(R.string.please_wait);
        // A new dialog is shown only when none is held or the held one is no longer added, so
        // repeated calls do not stack dialogs.
        if (activity.progressDialog == null || !activity.progressDialog.isAdded())
            activity.progressDialog = activity.progressDialogBuilder.showDialog();
    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
        // Only an added dialog is dismissed, and the reference is then dropped so the next
        // showProgress builds a fresh one.
        if (activity.progressDialog != null && activity.progressDialog.isAdded()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    @Override
    public final void onResult(int requestId, String response) {
        super.onResult(requestId, response);
        new StringBuilder().append(response);
        // An empty response shows no error and leaves the activity open.
        if (!TextUtils.isEmpty(response)) {
            try {

                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("response");
                if (status == 201) {

                    Map<String, String> map = new HashMap<>();
                    // The event's "type" comes from pendingType: 1 gives "facebook", 2 gives
                    // "google plus", any other value gives "email".
                    if (activity.pendingType == 1) {
                        map.put("type", "facebook");
                    } else if (activity.pendingType == 2) {
                        map.put("type", "google plus");
                    } else {
                        map.put("type", "email");
                    }

                    // "from" is "Place" when fromPlace is set, "Profile" when neither fromPlace
                    // nor fromSplash is set, and "Home" when only fromSplash is set.
                    if (activity.fromPlace) {
                        map.put("from", "Place");
                    } else if (!activity.fromPlace && !activity.fromSplash) {
                        map.put("from", "Profile");
                    } else {
                        map.put("from", "Home");
                    }
                    FlurryAgent.logEvent("Registrations", map);

                    // All keys go through one editor and one synchronous commit, so they are
                    // written before finish closes the screen.
                    SharedPreferences.Editor edit = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    edit.putString("name", name);
                    edit.putString("username", username);
                    edit.putString("email", email);
                    // The stored password is the result of ApiConfig.md5Hex on the entered text,
                    // not the text itself.
                    edit.putString("password", ApiConfig.md5Hex(password));
                    // The image name is the username with ".jpg" appended, e.g. "u1" gives
                    // "u1.jpg".
                    edit.putString("image", username + ".jpg");
                    edit.putBoolean("logged_in", true);
                    edit.commit();
                    activity.finish();
                } else if (status == 402) {
                    activity.showError(activity.getString(R.string.registration_exists_username));
                } else if (status == 403) {
                    activity.showError(activity.getString(R.string.registration_exists_email));
                } else {
                    activity.showError(activity.getString(R.string.something_went_wrong));
                }
            } catch (Exception e) {
                // Bad JSON or a missing integer "response" ends here with the generic error.
                e.printStackTrace();
                activity.showError(activity.getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Request failures print the error's stack trace and show the generic error after the base
     * class has handled them.
     */
    @Override
    public final void onError(Throwable error, String content) {
        super.onError(error, content);
        error.printStackTrace();
        activity.showError(activity.getString(R.string.something_went_wrong));
    }


}
