package com.weldazo.facebookconnect;

import com.facebook.FacebookRequestError;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Listener of a Facebook login: every change of the session's state, then the request for the
 * user's profile once the session is open. Subclasses override the steps they need.
 */
public class FacebookSessionCallback implements FacebookListener {

	@Override
	public void onStart() {
	}

	@Override
	public void onCompleted(Response response) {
	}

	@Override
	public void onError(FacebookRequestError error) {
	}

	@Override
	public void onFinish() {
	}

	public void onSessionStateChange(Session session, SessionState state, Exception exception) {
	}
}
