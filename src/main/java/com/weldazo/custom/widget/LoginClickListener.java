package com.weldazo.custom.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.Session;

/**
 * FacebookLoginButton's click: logs out of an open session, otherwise opens one (a new session
 * when the tracked one is missing or closed) from the button's fragment or activity.
 */
final class LoginClickListener implements View.OnClickListener {

    private final FacebookLoginButton button;

    LoginClickListener(FacebookLoginButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        Context context = button.getContext();
        Session openSession = button.sessionTracker.getOpenSession();
        if (openSession != null) {
            openSession.closeAndClearTokenInformation();
            return;
        }
        Session currentSession = button.sessionTracker.getSession();
        if (currentSession == null || currentSession.getState().isClosed()) {
            button.sessionTracker.setSession(null);
            currentSession = new Session.Builder(context).setApplicationId(button.applicationId).build();
            Session.setActiveSession(currentSession);
        }
        if (!currentSession.isOpened()) {
            if (button.fragment != null) {
                currentSession.openForRead(new Session.OpenRequest(button.fragment));
            } else if (context instanceof Activity) {
                currentSession.openForRead(new Session.OpenRequest((Activity) context));
            }
        }
    }
}
