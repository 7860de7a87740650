package com.weldazo.facebookconnect;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Listener of a Facebook login: every change of the session's state, then the request for the
 * user's profile once the session is open. Subclasses override the steps they need.
 */
public class FacebookSessionCallback extends FacebookStatusCallback {

	public void onSessionStateChange(Session session, SessionState state, Exception exception) {
	}
}
