package com.weldazo.explore;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.api.request.ApiMarkerG;
import com.weldazo.explore.api.response.MIFollwingResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class FollowingStatusTask
  implements Runnable
{
  final UserProfileActivity activity;
  final User user;
  final String targetUsername;

  FollowingStatusTask(UserProfileActivity paramUserProfileActivity, User paramUser, String paramString)
  {
    this.activity = paramUserProfileActivity;
    this.user = paramUser;
    this.targetUsername = paramString;
  }

  @Override
  public final void run()
  {
    new ApiMarkerG();
    MIFollwingResponse localMIFollwingResponse;
    try
    {
      String str1 = this.user.username;
      String str2 = this.targetUsername;
      String str3 = Base64Util.identityCopy("http://service.example/api/");
      ArrayList localArrayList = new ArrayList(5);
      localArrayList.add(new BasicNameValuePair("layer", "explore"));
      localArrayList.add(new BasicNameValuePair("client", "101"));
      localArrayList.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
      localArrayList.add(new BasicNameValuePair("q", "311"));
      localArrayList.add(new BasicNameValuePair("val", str1 + "*" + str2));
      InputStream localInputStream = HttpUtils.openStream(str3, localArrayList);
      localMIFollwingResponse = new Gson().fromJson(new InputStreamReader(localInputStream), MIFollwingResponse.class);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localMIFollwingResponse = null;
    }
    if (localMIFollwingResponse == null)
    {
      this.activity.followingStatusHandler.sendEmptyMessage(0);
      return;
    }
    if (localMIFollwingResponse.response == 201)
    {
      this.activity.isFollowing = true;
      this.activity.followingStatusHandler.sendEmptyMessage(1);
      return;
    }
    if (localMIFollwingResponse.response == 101)
    {
      this.activity.followingStatusHandler.sendEmptyMessage(2);
      this.activity.isFollowing = false;
      return;
    }
    this.activity.followingStatusHandler.sendEmptyMessage(3);
  }
}
