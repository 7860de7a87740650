package com.weldazo.explore;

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

  EmailLoginCallback(CommonActivity paramCommonActivity, String paramString)
  {
    this.activity = paramCommonActivity;
    this.password = paramString;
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
    new StringBuilder().append(paramString);
    if (!TextUtils.isEmpty(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int i = localJSONObject.getInt("response");
        if (i == 101)
        {
          this.activity.dismissProgressDialog();
          this.activity.showError(this.activity.getString(R.string.something_went_wrong_login));
        }
        else if (i == 201)
        {
          SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("pref", 0).edit();
          localEditor.clear();
          localEditor.putString("username", localJSONObject.getJSONObject("data").getString("username"));
          localEditor.putBoolean("logged_in", true);
          localEditor.putString("password", ApiConfig.md5Hex(this.password));
          localEditor.commit();
          this.activity.updateUserInfo(localJSONObject.getJSONObject("data").getString("username"));
          Map<String, String> localHashMap = new HashMap<>();
          if (this.activity.fromPlace)
            localHashMap.put("from", "Place");
          else if ((!this.activity.fromPlace) && (!this.activity.fromSplash))
            localHashMap.put("from", "Profile");
          else
            localHashMap.put("from", "Home");
          localHashMap.put("type", "email");
          FlurryAgent.logEvent("Log_in", localHashMap);
        }
        else
        {
          this.activity.showError(this.activity.getString(R.string.something_went_wrong));
          this.activity.dismissProgressDialog();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        this.activity.showError(this.activity.getString(R.string.something_went_wrong));
        this.activity.dismissProgressDialog();
      }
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
