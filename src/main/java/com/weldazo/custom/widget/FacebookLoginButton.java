/*
 * A LinearLayout styled as a Facebook login button that follows the Facebook SDK's active Session.
 * The constructor applies default padding and background. Outside the layout editor it also opens
 * a cached session when there is no active one and the manifest metadata declares an application
 * id. After inflation the view installs a LoginClickListener and a SessionTracker with a
 * SessionCallback. The tracker stops on detach and restarts on attach. fetchCurrentUser requests
 * the current user from the Graph API once per distinct open session.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.internal.SessionTracker;
import com.facebook.internal.Utility;
import com.facebook.model.GraphUser;
import com.weldazo.explore.R;

public class FacebookLoginButton extends LinearLayout {

  private static final String TAG = FacebookLoginButton.class.getName();

  private Session lastSession = null;
  private boolean userFetchEnabled;
  GraphUser currentUser = null;

  Fragment fragment;
  LoginState loginState = new LoginState();
  LoginStateListener loginStateListener;
  SessionTracker sessionTracker;
  String applicationId = null;
  boolean pendingLogin;

  public FacebookLoginButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // getStyleAttribute returns 0 when the XML tag sets no style attribute, and only then are the
    // default padding and background applied. attrs must not be null here.
    int defaultStyle = attrs.getStyleAttribute();

    if (defaultStyle == 0) {
        setPadding(
                getResources().getDimensionPixelSize(R.dimen.com_facebook_loginview_padding_left),
                getResources().getDimensionPixelSize(R.dimen.com_facebook_loginview_padding_top),
                getResources().getDimensionPixelSize(R.dimen.com_facebook_loginview_padding_right),
                getResources().getDimensionPixelSize(R.dimen.com_facebook_loginview_padding_bottom));
        
        // In the layout editor a flat blue colour replaces the drawable background.
        if (isInEditMode()) 
            setBackgroundColor(getResources().getColor(R.color.com_facebook_blue));
        else 
            setBackgroundResource(R.drawable.com_facebook_loginbutton_blue);
    }

    if (!isInEditMode() && context != null) {
        Session openSession = Session.getActiveSession();
        if (openSession != null) {
            openSession.isOpened();
        } else if (Utility.getMetadataApplicationId(context) != null) {
            // When an application id is present, a session saved in the token cache is reopened
            // without showing any login UI.
            Session.openActiveSessionFromCache(context);
        }
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    setOnClickListener(new LoginClickListener(this));
    if (!isInEditMode()) {
        // Skipped in edit mode, so sessionTracker stays null there, which is why the attach and
        // detach hooks check it.
        sessionTracker = new SessionTracker(getContext(), new SessionCallback(this), null, false);
        fetchCurrentUser();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tracker that is already tracking is left alone, so a repeated attach neither restarts it
    // nor fetches the user again.
    if (sessionTracker != null && !sessionTracker.isTracking()) {
      sessionTracker.startTracking();
      fetchCurrentUser();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (sessionTracker != null) 
      sessionTracker.stopTracking();
  }

  /**
   * Runs only when userFetchEnabled is true.
   */
  final void fetchCurrentUser() {
      if (userFetchEnabled) {
          Session session = sessionTracker.getOpenSession();
          if (session != null) {
              // lastSession makes the request fire once per session object. The MeRequestCallback
              // is handed the session the request was issued for.
              if (session != lastSession) {
                  Request.executeBatchAsync(Request.newMeRequest(session, new MeRequestCallback(this, session)));
                  lastSession = session;
              }
          } else {
              // With no open session the cached user is cleared. lastSession is kept, so if the
              // same session object opens again the user is not fetched again.
              currentUser = null;
          }
      }
  }

  final void handleError(Exception exception) {
      // Exceptions that are not FacebookException are wrapped, so the listener always receives a
      // FacebookException. With no error listener, the error is dropped.
      if (loginState.errorListener != null) {
          loginState.errorListener.onError(exception instanceof FacebookException
                  ? (FacebookException) exception : new FacebookException(exception));
      }
  }
}
