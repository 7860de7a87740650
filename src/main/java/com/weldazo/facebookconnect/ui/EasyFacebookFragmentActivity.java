/*
 * A single status callback on the active session drives both flows. While a publish waits, it
 * sends or drops that post once the permission answer comes; otherwise an OPENED state starts the
 * profile request. The profile fields stay null until a me-request returns a user, and they keep
 * their last values after a request that returns none.
 */
package com.weldazo.facebookconnect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.weldazo.common.SessionHelper;
import com.weldazo.facebookconnect.FacebookListener;
import com.weldazo.facebookconnect.FacebookSessionCallback;

import java.util.Arrays;
import java.util.List;

/**
 * An activity that logs the user in to Facebook (the SDK's active Session), keeps the profile
 * Facebook gives for the user, and posts to the user's feed.
 * login() opens the session with read permissions, unless it is open already; once it is open,
 * onSessionOpened() asks for the profile and tells the login's callback. publishFeed() asks for
 * the publish permission first when the session lacks it; its listener hears onStart() first.
 */
public class EasyFacebookFragmentActivity extends SherlockFragmentActivity {

	/**
	 * Asked for when the session is opened for login; publishing needs PUBLISH_PERMISSION as well.
	 */
	private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");
	private static final String PUBLISH_PERMISSION = "publish_actions";

	private final Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * The current login's listener; once finishFacebookLogin clears it, state changes reach no
	 * login listener.
	 */
	private FacebookSessionCallback sessionCallback;
	/**
	 * A feed post held until the publish permission is granted; null when none waits. Only one is
	 * held, so a second publishFeed before the answer replaces the first.
	 */
	private Request pendingPublish;
	private FacebookListener pendingPublishListener;

	private String facebookId;
	private String name;
	private String firstName;
	private String lastName;
	private String birthday;
	private String username;
	private String city;
	private String email;
	private String gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SessionHelper.initialize(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the login or permission dialog's result to the session, which then reports through
		// statusCallback.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the callback so the session stops calling into this destroyed activity.
		Session.getActiveSession().removeCallback(statusCallback);
	}

	public void login(FacebookSessionCallback callback) {
		sessionCallback = callback;
		// An open session skips the dialog and goes straight to the profile request; otherwise
		// SessionStatusCallback calls onSessionOpened when the state becomes OPENED.
		if (Session.getActiveSession().isOpened()) {
			onSessionOpened();
		} else {
			Session.openActiveSession(this, true, READ_PERMISSIONS, statusCallback);
		}
	}

	public void onSessionOpened() {
		// Read once and handed to ProfileCallback, so a finishFacebookLogin after this point does
		// not stop its onCompleted and onFinish.
		FacebookSessionCallback callback = sessionCallback;
		if (callback != null) {
			callback.onStart();
		}
		// With a null callback the request still runs and only fills the profile fields.
		Request.newMeRequest(Session.getActiveSession(), new ProfileCallback(callback)).executeAsync();
	}

	public void finishFacebookLogin() {
		sessionCallback = null;
	}

	// The share flow hands on, in this order: the image, the link, the caption and the text.
	public void publishFeed(String graphPath, String picture, String link, String caption,
			String name, String message, String description, FacebookListener listener) {
		Bundle params = new Bundle();
		putIfNotEmpty(params, "name", name);
		putIfNotEmpty(params, "caption", caption);
		putIfNotEmpty(params, "description", description);
		putIfNotEmpty(params, "link", link);
		putIfNotEmpty(params, "picture", picture);
		putIfNotEmpty(params, "message", message);
		Session session = Session.getActiveSession();
		// Built now with the current session and sent later, once the permission is there.
		pendingPublish = new Request(session, graphPath, params, HttpMethod.POST, new PublishCallback(listener));
		pendingPublishListener = listener;
		// onStart comes before any permission dialog.
		listener.onStart();
		if (session.isPermissionGranted(PUBLISH_PERMISSION)) {
			publishPending();
		} else {
			// SessionStatusCallback sends or drops the post when the session reports the answer.
			session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PUBLISH_PERMISSION)
					.setCallback(statusCallback));
		}
	}

	private static void putIfNotEmpty(Bundle params, String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			params.putString(key, value);
		}
	}

	private void publishPending() {
		Request request = pendingPublish;
		// Cleared before sending so a later state change cannot send the same request again.
		pendingPublish = null;
		pendingPublishListener = null;
		request.executeAsync();
	}

	public String getFacebookId() {
		return facebookId;
	}

	public String getName() {
		return name;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * Returns the same value as getLastName.
	 */
	public String getSurname() {
		return lastName;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getUsername() {
		return username;
	}

	public String getCity() {
		return city;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getAccessToken() {
		return Session.getActiveSession().getAccessToken();
	}

	public String getAppId() {
		return Session.getActiveSession().getApplicationId();
	}

	private final class SessionStatusCallback implements Session.StatusCallback {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (sessionCallback != null) {
				sessionCallback.onSessionStateChange(session, state, exception);
			}
			// While a publish waits, state changes only serve it: an OPENED state then starts no
			// profile request.
			if (pendingPublish != null) {
				// The permission is checked on a token-updated state or when an exception ends the
				// request; other states keep the post waiting.
				if (state == SessionState.OPENED_TOKEN_UPDATED || exception != null) {
					if (session.isPermissionGranted(PUBLISH_PERMISSION)) {
						publishPending();
					} else {
						// the publish permission was refused: the post is dropped
						FacebookListener listener = pendingPublishListener;
						pendingPublish = null;
						pendingPublishListener = null;
						// The listener gets onFinish without onError or onCompleted.
						listener.onFinish();
					}
				}
			} else if (state == SessionState.OPENED) {
				onSessionOpened();
			}
		}
	}

	private final class ProfileCallback implements Request.GraphUserCallback {

		private final FacebookSessionCallback callback;

		ProfileCallback(FacebookSessionCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onCompleted(GraphUser user, Response response) {
			// A null user leaves the earlier profile values in place.
			if (user != null) {
				facebookId = user.getId();
				name = user.getName();
				firstName = user.getFirstName();
				lastName = user.getLastName();
				birthday = user.getBirthday();
				username = user.getUsername();
				// The city is the name of the user's location, or null when Facebook gives no
				// location.
				city = user.getLocation() != null ? user.getLocation().getName() : null;
				email = (String) user.getProperty("email");
				gender = (String) user.getProperty("gender");
			}
			if (callback != null) {
				// Errors go to onError, any other response to onCompleted; onFinish follows either
				// way.
				if (response.getError() != null) {
					callback.onError(response.getError());
				} else {
					callback.onCompleted(response);
				}
				callback.onFinish();
			}
		}
	}

	private static final class PublishCallback implements Request.Callback {

		private final FacebookListener listener;

		PublishCallback(FacebookListener listener) {
			this.listener = listener;
		}

		@Override
		public void onCompleted(Response response) {
			if (response.getError() != null) {
				listener.onError(response.getError());
			} else {
				listener.onCompleted(response);
			}
			// Always last, ending what onStart in publishFeed began.
			listener.onFinish();
		}
	}
}
