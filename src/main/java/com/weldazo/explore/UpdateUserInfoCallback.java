/*
 * Caches the user's details from an info reply in the pref preferences. When the call finishes, it
 * dismisses the shared dialog and closes the common activity. A 201 reply stores name, photo,
 * email and last-visit time from data, plus pin, subscription, review, follower and following
 * counts from actcount. Other codes, empty bodies and parse errors change nothing.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weldazo.explore.network.ApiCallback;

import org.json.JSONObject;

final class UpdateUserInfoCallback extends ApiCallback
{
  final CommonActivity activity;

  UpdateUserInfoCallback(CommonActivity activity)
  {
    this.activity = activity;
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
    // The dialog is dropped before finish so it is not left attached to a closing activity.
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
    this.activity.finish();
  }

  @Override
  public final void onSuccess(int statusCode, String content)
  {
    super.onSuccess(statusCode, content);
    new StringBuilder().append(content);
    new StringBuilder("updateUserInfo Content= ").append(content.toString());
    if (!TextUtils.isEmpty(content))
    {
      try
      {
        JSONObject json = new JSONObject(content);
        if (json.getInt("response") == 201)
        {
          // There is no clear here, so earlier entries such as the username and logged_in flag
          // stay in place.
          SharedPreferences.Editor editor = this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
          editor.putString("name", json.getJSONObject("data").getString("name"));
          editor.putString("image", json.getJSONObject("data").getString("photo"));
          editor.putString("email", json.getJSONObject("data").getString("email"));
          editor.putString("registration_time", json.getJSONObject("data").getString("lastvisited"));
          JSONObject counts = json.getJSONObject("actcount");
          editor.putString("password", "401");
          editor.putInt("pins", counts.getInt("pins"));
          editor.putInt("suscribe", counts.getInt("suscribe"));
          editor.putInt("review", counts.getInt("review"));
          editor.putInt("followers", counts.getInt("followers"));
          editor.putInt("follwings", counts.getInt("follwings"));
          editor.commit();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
