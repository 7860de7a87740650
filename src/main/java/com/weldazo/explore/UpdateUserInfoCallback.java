package com.weldazo.explore;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weldazo.explore.network.ApiCallback;

import org.json.JSONObject;

final class UpdateUserInfoCallback extends ApiCallback
{
  final CommonActivity activity;

  UpdateUserInfoCallback(CommonActivity paramCommonActivity)
  {
    this.activity = paramCommonActivity;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
    this.activity.finish();
  }

  @Override
  public final void onSuccess(int paramInt, String paramString)
  {
    super.onSuccess(paramInt, paramString);
    new StringBuilder().append(paramString);
    new StringBuilder("updateUserInfo Content= ").append(paramString.toString());
    if (!TextUtils.isEmpty(paramString))
    {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (localJSONObject1.getInt("response") == 201)
        {
          SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("pref", 0).edit();
          localEditor.putString("name", localJSONObject1.getJSONObject("data").getString("name"));
          localEditor.putString("image", localJSONObject1.getJSONObject("data").getString("photo"));
          localEditor.putString("email", localJSONObject1.getJSONObject("data").getString("email"));
          localEditor.putString("registration_time", localJSONObject1.getJSONObject("data").getString("lastvisited"));
          JSONObject localJSONObject2 = localJSONObject1.getJSONObject("actcount");
          localEditor.putString("password", "401");
          localEditor.putInt("pins", localJSONObject2.getInt("pins"));
          localEditor.putInt("suscribe", localJSONObject2.getInt("suscribe"));
          localEditor.putInt("review", localJSONObject2.getInt("review"));
          localEditor.putInt("followers", localJSONObject2.getInt("followers"));
          localEditor.putInt("follwings", localJSONObject2.getInt("follwings"));
          localEditor.commit();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
