package com.weldazo.custom.widget;

import com.facebook.Response;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Answer to FacebookLoginButton's request for the user's profile: kept as the button's user if the
 * session it was asked for is still the open one.
 */
final class MeRequestCallback implements Request.GraphUserCallback {

    private final FacebookLoginButton button;
    private final Session session;

    MeRequestCallback(FacebookLoginButton button, Session session) {
        this.button = button;
        this.session = session;
    }

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        if (session == button.sessionTracker.getOpenSession()) {
            button.currentUser = user;
            if (button.loginStateListener != null) {
                button.loginStateListener.onUserInfoFetched(user);
            }
        }
        if (response.getError() != null) {
            button.handleError(response.getError().getException());
        }
    }
}
