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
  ProgressDialog progressDialog;
  final Context context;
  final String name;
  final String email;
  final String photo;
  final String password;

  FacebookLoginListener(AddPinReviewActivity paramAddPinReviewActivity, Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.activity = paramAddPinReviewActivity;
    this.context = paramContext;
    this.name = paramString1;
    this.email = paramString2;
    this.photo = paramString3;
    this.password = paramString4;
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
  public final void onCompleted(Response paramResponse)
  {
    super.onCompleted(paramResponse);
    this.activity.shareOnFacebook(this.context, this.name, this.email, this.photo, this.password);
  }

  @Override
  public final void onError(FacebookRequestError paramFacebookRequestError)
  {
    super.onError(paramFacebookRequestError);
  }

  @Override
  public final void onSessionStateChange(Session paramSession, SessionState paramSessionState, Exception paramException)
  {
    super.onSessionStateChange(paramSession, paramSessionState, paramException);
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    this.progressDialog.dismiss();
  }
}
