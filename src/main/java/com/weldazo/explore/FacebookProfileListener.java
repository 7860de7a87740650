/*
 * Reacts to the Facebook profile fetch on the common login screen. onStart shows the activity's
 * shared progress dialog. onCompleted reads the email, names and Facebook id through the activity,
 * builds a full name and a photo URL, and passes them to the email check to register or log in the
 * account. It then ends the Facebook login. Errors and session state changes dismiss the shared
 * dialog.
 */
package com.weldazo.explore;

import com.facebook.FacebookRequestError;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.weldazo.facebookconnect.FacebookSessionCallback;

final class FacebookProfileListener extends FacebookSessionCallback
{
  final CommonActivity activity;

  FacebookProfileListener(CommonActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.activity.progressDialogBuilder.setMessage(R.string.loading);
    // Unlike the email callbacks, this always shows a new dialog without checking for an attached
    // one.
    this.activity.progressDialog = this.activity.progressDialogBuilder.show();
  }

  @Override
  public final void onCompleted(Response response)
  {
    super.onCompleted(response);
    new StringBuilder("User email").append(response.toString());
    // A missing email, or the literal text null, skips the check, but the Facebook login is still
    // finished.
    if ((this.activity.getEmail() != null) && (!this.activity.getEmail().equalsIgnoreCase("null")))
    {
      String name = this.activity.getFirstName() + " " + this.activity.getLastName();
      String email = this.activity.getEmail();
      // The photo address is a format string resource with the Facebook id filled in.
      String photo = String.format(this.activity.getString(R.string.facebook_photo), new Object[] { this.activity.getFacebookId() });
      this.activity.checkEmailAndRegister(true, name, email, photo);
    }
    this.activity.finishFacebookLogin();
  }

  @Override
  public final void onError(FacebookRequestError error)
  {
    super.onError(error);
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
  }

  @Override
  public final void onSessionStateChange(Session session, SessionState state, Exception exception)
  {
    super.onSessionStateChange(session, state, exception);
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
  }
}
