package com.weldazo.custom.widget;

import com.facebook.model.GraphUser;

/**
 * Told about FacebookLoginButton's user: the profile fetched for the open session, or null once
 * no session is open.
 */
public interface LoginStateListener {

    void onUserInfoFetched(GraphUser user);
}
