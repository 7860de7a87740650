package com.weldazo.facebookconnect;

import com.facebook.FacebookRequestError;
import com.facebook.Response;

/**
 * Told about one Facebook request: onStart before it is sent, then onCompleted or onError with
 * its answer, then onFinish.
 */
public interface FacebookListener {

	void onStart();

	void onCompleted(Response response);

	void onError(FacebookRequestError error);

	void onFinish();
}
