/*
 * Handles the reply to a social-login email check on the common login screen, sharing the
 * activity's progressDialog field with the other login callbacks. onStart shows that dialog.
 * onSuccess branches on the JSON response code: 101 hands the profile back to the activity, 201
 * records a login, and other codes or parse errors show a generic error. onFailure shows the same
 * error and drops the dialog.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.network.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class EmailCheckCallback extends ApiCallback
{
  final CommonActivity activity;
  final String email;
  final boolean facebookLogin;
  final String name;
  final String photo;

  EmailCheckCallback(CommonActivity activity, String name, String email, String photo, boolean facebookLogin)
  {
    this.activity = activity;
    this.name = name;
    this.email = email;
    this.photo = photo;
    this.facebookLogin = facebookLogin;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.activity.progressDialogBuilder.setMessage(R.string.please_wait);
    // Reuses a dialog that is still attached and builds a new one only when none exists or the old
    // one was removed, so repeated starts do not stack dialogs.
    if ((this.activity.progressDialog == null) || (!this.activity.progressDialog.isAdded()))
      this.activity.progressDialog = this.activity.progressDialogBuilder.show();
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
  }

  @Override
  public final void onSuccess(int statusCode, String content)
  {
    super.onSuccess(statusCode, content);
    new StringBuilder("checkEmail Content= ").append(content.toString());
    // An empty or null body skips every branch, so nothing changes and the dialog stays up.
    boolean empty = TextUtils.isEmpty(content);
    try
    {
      if (!empty)
      {
        JSONObject json = new JSONObject(content);
        int status = json.getInt("response");
        // With 101 the profile goes to the activity's social result handler, with 1 for a Facebook
        // login and 2 otherwise.
        if (status == 101)
        {
          Bundle bundle = new Bundle();
          bundle.putString("name", this.name);
          // Concatenating with an empty string turns a null email or photo into the text "null"
          // instead of a null extra.
          bundle.putString("email", "" + this.email);
          bundle.putString("photo", "" + this.photo);
          if (this.facebookLogin)
            this.activity.onSocialLoginResult(1, bundle);
          else
            this.activity.onSocialLoginResult(2, bundle);
        }
        else if (status == 201)
        {
          SharedPreferences.Editor editor = this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
          // Clearing first drops values left by an earlier account before the new username and
          // logged-in flag are written.
          editor.clear();
          editor.putString("username", json.getJSONObject("data").getString("username"));
          editor.putBoolean("logged_in", true);
          editor.commit();
          this.activity.updateUserInfo(json.getJSONObject("data").getString("username"));
          Map<String, String> params = new HashMap<>();
          if (this.facebookLogin)
            params.put("type", "facebook");
          else
            params.put("type", "google plus");
          // from is Place when opened from a place, Profile when from neither a place nor the
          // splash screen, and Home otherwise.
          if (this.activity.fromPlace)
            params.put("from", "Place");
          else if ((!this.activity.fromPlace) && (!this.activity.fromSplash))
            params.put("from", "Profile");
          else
            params.put("from", "Home");
          FlurryAgent.logEvent("Log_in", params);
        }
        else
        {
          this.activity.showError(this.activity.getString(R.string.something_went_wrong));
          this.activity.dismissProgressDialog();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.activity.showError(this.activity.getString(R.string.something_went_wrong));
      this.activity.dismissProgressDialog();
    }
  }

  @Override
  public final void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    error.printStackTrace();
    this.activity.showError(this.activity.getString(R.string.something_went_wrong));
    // Dismisses only an attached dialog, then nulls the field so the next onStart builds a fresh
    // one.
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
  }
}
