/*
 * Handles the reply to an email-and-password login, sharing the activity's progress dialog with
 * the other login callbacks. A 201 reply replaces the stored preferences with the username, a
 * logged-in flag and an MD5 hex of the password. It then asks the activity to refresh the user's
 * info and logs a Log_in event of type email. A 101 reply shows the login-specific error, and
 * other codes or parse failures show a generic one.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.network.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class EmailLoginCallback extends ApiCallback
{
  final CommonActivity activity;
  final String password;

  EmailLoginCallback(CommonActivity activity, String password)
  {
    this.activity = activity;
    this.password = password;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.activity.progressDialogBuilder.setMessage(R.string.please_wait);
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
    new StringBuilder().append(content);
    // Empty content ends the callback with no change, and the dialog stays on screen.
    if (!TextUtils.isEmpty(content))
    {
      try
      {
        JSONObject json = new JSONObject(content);
        int status = json.getInt("response");
        if (status == 101)
        {
          // The dialog goes first so the error is not shown behind it.
          this.activity.dismissProgressDialog();
          this.activity.showError(this.activity.getString(R.string.something_went_wrong_login));
        }
        else if (status == 201)
        {
          SharedPreferences.Editor editor = this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
          editor.clear();
          editor.putString("username", json.getJSONObject("data").getString("username"));
          editor.putBoolean("logged_in", true);
          // The password held by this callback is written as its MD5 hex digest.
          editor.putString("password", ApiConfig.md5Hex(this.password));
          editor.commit();
          this.activity.updateUserInfo(json.getJSONObject("data").getString("username"));
          Map<String, String> params = new HashMap<>();
          // Same from rule as the email check: Place, then Profile when coming from neither place
          // nor splash, else Home.
          if (this.activity.fromPlace)
            params.put("from", "Place");
          else if ((!this.activity.fromPlace) && (!this.activity.fromSplash))
            params.put("from", "Profile");
          else
            params.put("from", "Home");
          params.put("type", "email");
          FlurryAgent.logEvent("Log_in", params);
        }
        else
        {
          this.activity.showError(this.activity.getString(R.string.something_went_wrong));
          this.activity.dismissProgressDialog();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.activity.showError(this.activity.getString(R.string.something_went_wrong));
        this.activity.dismissProgressDialog();
      }
    }
  }

  @Override
  public final void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    error.printStackTrace();
    this.activity.showError(this.activity.getString(R.string.something_went_wrong));
    // Dismissed only while attached, then nulled so the next onStart shows a new dialog.
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
  }
}
