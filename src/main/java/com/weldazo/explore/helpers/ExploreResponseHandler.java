/*
 * Turns the explore request's HTTP outcome into one integer for the caller. That is the response
 * field of the JSON body, or -1 when the body is empty or unparsable or the request failed. A
 * loading dialog is shown from start to finish.
 */
package com.weldazo.explore.helpers;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.weldazo.ResultCallback;
import com.weldazo.explore.http.ApiCallback;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ExploreResponseHandler extends ApiCallback {
	final FragmentActivity activity;
	final ResultCallback callback;
	DialogFragment progressDialog = null;


	ExploreResponseHandler(FragmentActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// If creating or showing the dialog throws, progressDialog stays null and onFinish has
			// nothing to dismiss.
			progressDialog = ExploreUtils.createLoadingDialog(
					activity).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);

		int response = -1;

		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// getInt throws JSONException when the field is missing or not a number, and that
				// also yields -1.
				response = jsonObject.getInt("response");

				// A null callback is allowed, and the result is then dropped.
				if (callback != null) {
					callback.onResult(response);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onResult(-1);
				}
			}
		} else {
			if (callback != null) {
				callback.onResult(-1);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (callback != null) {
			callback.onResult(-1);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
