package com.weldazo.facebookconnect;

import com.facebook.FacebookRequestError;
import com.facebook.Response;

/**
 * Listener of a status update (a feed post); subclasses override the steps they need.
 */
public class FacebookStatusCallback implements FacebookListener {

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
}
