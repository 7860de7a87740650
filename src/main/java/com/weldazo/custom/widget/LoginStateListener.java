package com.weldazo.custom.widget;

import com.facebook.FacebookException;
import com.facebook.model.GraphUser;

/**
 * Told about FacebookLoginButton's user: the profile fetched for the open session, or null once
 * no session is open; and, as the button's error listener, about login errors.
 */
public interface LoginStateListener {

    void onUserInfoFetched(GraphUser user);

    void onError(FacebookException error);
}
