/*
 * Wraps a Facebook session login for the add-pin-review screen. It holds the post's description,
 * picture, link and caption, and shows its own indeterminate progress dialog while the session
 * opens. When the request completes it asks the activity to share those values on Facebook.
 * onFinish dismisses the dialog that onStart creates, so onStart has to run first.
 */
package com.weldazo.explore;

import android.app.ProgressDialog;
import android.content.Context;

import com.facebook.FacebookRequestError;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.weldazo.facebookconnect.FacebookSessionCallback;

final class FacebookLoginListener extends FacebookSessionCallback
{
  final AddPinReviewActivity activity;
  /**
   * Separate from any activity dialog and created afresh for each login attempt.
   */
  ProgressDialog progressDialog;
  final Context context;
  final String description;
  final String picture;
  final String link;
  final String caption;

  FacebookLoginListener(AddPinReviewActivity activity, Context context, String description, String picture, String link, String caption)
  {
    this.activity = activity;
    this.context = context;
    this.description = description;
    this.picture = picture;
    this.link = link;
    this.caption = caption;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.progressDialog = new ProgressDialog(this.context);
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setMessage(this.activity.getString(R.string.logging));
    this.progressDialog.show();
  }

  @Override
  public final void onCompleted(Response response)
  {
    super.onCompleted(response);
    // Sharing happens only on a completed response; errors and state changes just defer to the
    // base callback.
    this.activity.shareOnFacebook(this.context, this.description, this.picture, this.link, this.caption);
  }

  @Override
  public final void onError(FacebookRequestError error)
  {
    super.onError(error);
  }

  @Override
  public final void onSessionStateChange(Session session, SessionState state, Exception exception)
  {
    super.onSessionStateChange(session, state, exception);
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    this.progressDialog.dismiss();
  }
}
