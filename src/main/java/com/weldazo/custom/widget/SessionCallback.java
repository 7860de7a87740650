package com.weldazo.custom.widget;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Follows the session FacebookLoginButton tracks: on every change the button fetches the user
 * again, and an error goes to the button's error handling.
 */
final class SessionCallback implements Session.StatusCallback {

    private final FacebookLoginButton button;

    SessionCallback(FacebookLoginButton button) {
        this.button = button;
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        button.fetchCurrentUser();
        if (exception != null) {
            button.handleError(exception);
        }
    }
}
