package com.weldazo.explore;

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

  EmailCheckCallback(CommonActivity paramCommonActivity, String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    this.activity = paramCommonActivity;
    this.name = paramString1;
    this.email = paramString2;
    this.photo = paramString3;
    this.facebookLogin = paramBoolean;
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
  public final void onSuccess(int paramInt, String paramString)
  {
    super.onSuccess(paramInt, paramString);
    new StringBuilder("checkEmail Content= ").append(paramString.toString());
    boolean bool1 = TextUtils.isEmpty(paramString);
    try
    {
      if (!bool1)
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int i = localJSONObject.getInt("response");
        if (i == 101)
        {
          Bundle localBundle = new Bundle();
          localBundle.putString("name", this.name);
          localBundle.putString("email", "" + this.email);
          localBundle.putString("photo", "" + this.photo);
          if (this.facebookLogin)
            this.activity.onSocialLoginResult(1, localBundle);
          else
            this.activity.onSocialLoginResult(2, localBundle);
        }
        else if (i == 201)
        {
          SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("pref", 0).edit();
          localEditor.clear();
          localEditor.putString("username", localJSONObject.getJSONObject("data").getString("username"));
          localEditor.putBoolean("logged_in", true);
          localEditor.commit();
          this.activity.updateUserInfo(localJSONObject.getJSONObject("data").getString("username"));
          Map<String, String> localHashMap = new HashMap<>();
          if (this.facebookLogin)
            localHashMap.put("type", "facebook");
          else
            localHashMap.put("type", "google plus");
          if (this.activity.fromPlace)
            localHashMap.put("from", "Place");
          else if ((!this.activity.fromPlace) && (!this.activity.fromSplash))
            localHashMap.put("from", "Profile");
          else
            localHashMap.put("from", "Home");
          FlurryAgent.logEvent("Log_in", localHashMap);
        }
        else
        {
          this.activity.showError(this.activity.getString(R.string.something_went_wrong));
          this.activity.dismissProgressDialog();
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.activity.showError(this.activity.getString(R.string.something_went_wrong));
      this.activity.dismissProgressDialog();
    }
  }

  @Override
  public final void onFailure(Throwable paramThrowable, String paramString)
  {
    super.onFailure(paramThrowable, paramString);
    paramThrowable.printStackTrace();
    this.activity.showError(this.activity.getString(R.string.something_went_wrong));
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
  }
}
