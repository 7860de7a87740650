package com.weldazo.common;

import android.content.Context;

import com.facebook.Session;

/**
 * Makes sure a Facebook session is active once the home screen starts: a session cached by an
 * earlier login is reopened, otherwise a new, not yet opened session becomes the active one, so
 * screens can ask Session.getActiveSession() whether the user is logged in to Facebook.
 * The application id comes from the manifest's com.facebook.sdk.ApplicationId meta-data.
 */
public final class SessionHelper {

    public static void initialize(Context context) {
        if (Session.getActiveSession() != null) {
            return;
        }
        if (Session.openActiveSessionFromCache(context) == null) {
            Session.setActiveSession(new Session(context));
        }
    }
}
