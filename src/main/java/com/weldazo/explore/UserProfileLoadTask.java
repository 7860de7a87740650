package com.weldazo.explore;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.request.ApiMarkerL;
import com.weldazo.explore.api.response.UserProfileResponse;
import com.weldazo.explore.helpers.UserSessionStore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class UserProfileLoadTask
  implements Runnable
{
  final UserProfileActivity activity;

  UserProfileLoadTask(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public final void run()
  {
    new ApiMarkerL();
    UserProfileResponse localUserProfileResponse;
    try
    {
      String str1 = this.activity.username;
      String str2 = Base64Util.identityCopy("http://service.example/api/");
      ArrayList localArrayList = new ArrayList(5);
      localArrayList.add(new BasicNameValuePair("layer", "explore"));
      localArrayList.add(new BasicNameValuePair("q", "303"));
      localArrayList.add(new BasicNameValuePair("client", "101"));
      localArrayList.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
      localArrayList.add(new BasicNameValuePair("val", str1));
      InputStream localInputStream = HttpUtils.openStream(str2, localArrayList);
      try (InputStreamReader localReader = new InputStreamReader(localInputStream))
      {
        localUserProfileResponse = new Gson().fromJson(localReader, UserProfileResponse.class);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localUserProfileResponse = null;
    }
    if (localUserProfileResponse == null)
    {
      if ((UserSessionStore.getLoggedInUser(this.activity.context) != null) && (this.activity.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(this.activity.context).username)))
      {
        this.activity.profileResponse = UserSessionStore.getLoggedInProfile(this.activity.context);
        this.activity.profileLoadHandler.sendEmptyMessage(1);
        return;
      }
      this.activity.profileLoadHandler.sendEmptyMessage(0);
      return;
    }
    if (localUserProfileResponse.response == 201)
    {
      this.activity.profileResponse = localUserProfileResponse;
      this.activity.profileLoadHandler.sendEmptyMessage(1);
      return;
    }
    if (localUserProfileResponse.response == 101)
    {
      if ((UserSessionStore.getLoggedInUser(this.activity.context) != null) && (this.activity.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(this.activity.context).username)))
      {
        UserProfileResponse localUserProfileResponse2 = new UserProfileResponse();
        localUserProfileResponse2.user = UserSessionStore.getLoggedInProfile(this.activity.context).user;
        localUserProfileResponse2.response = 101;
        this.activity.profileResponse = localUserProfileResponse2;
        this.activity.profileLoadHandler.sendEmptyMessage(1);
        return;
      }
      this.activity.profileLoadHandler.sendEmptyMessage(2);
      return;
    }
    this.activity.profileLoadHandler.sendEmptyMessage(3);
  }
}
