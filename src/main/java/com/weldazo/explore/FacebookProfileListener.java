package com.weldazo.explore;

import com.facebook.FacebookRequestError;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.weldazo.facebookconnect.FacebookSessionCallback;

final class FacebookProfileListener extends FacebookSessionCallback
{
  final CommonActivity activity;

  FacebookProfileListener(CommonActivity paramCommonActivity)
  {
    this.activity = paramCommonActivity;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.activity.progressDialogBuilder.setMessage(R.string.loading);
    this.activity.progressDialog = this.activity.progressDialogBuilder.show();
  }

  @Override
  public final void onCompleted(Response paramResponse)
  {
    super.onCompleted(paramResponse);
    new StringBuilder("User email").append(paramResponse.toString());
    if ((this.activity.getEmail() != null) && (!this.activity.getEmail().equalsIgnoreCase("null")))
    {
      String str1 = this.activity.getFirstName() + " " + this.activity.getLastName();
      String str2 = this.activity.getEmail();
      String str3 = String.format(this.activity.getString(R.string.facebook_photo), new Object[] { this.activity.getFacebookId() });
      this.activity.checkEmailAndRegister(true, str1, str2, str3);
    }
    this.activity.finishFacebookLogin();
  }

  @Override
  public final void onError(FacebookRequestError paramFacebookRequestError)
  {
    super.onError(paramFacebookRequestError);
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
  }

  @Override
  public final void onSessionStateChange(Session paramSession, SessionState paramSessionState, Exception paramException)
  {
    super.onSessionStateChange(paramSession, paramSessionState, paramException);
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
