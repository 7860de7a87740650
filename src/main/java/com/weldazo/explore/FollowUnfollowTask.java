package com.weldazo.explore;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.api.request.ApiMarkerE;
import com.weldazo.explore.api.response.FollowUnfollowResponse;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.explore.state.LoadState;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class FollowUnfollowTask
  implements Runnable
{
  final UserProfileActivity activity;
  final boolean follow;
  final String name;
  final String targetUsername;
  final User user;

  FollowUnfollowTask(UserProfileActivity paramUserProfileActivity, String paramString1, String paramString2, boolean paramBoolean, User paramUser)
  {
    this.activity = paramUserProfileActivity;
    this.name = paramString1;
    this.targetUsername = paramString2;
    this.follow = paramBoolean;
    this.user = paramUser;
  }

  @Override
  public final void run()
  {
    new ApiMarkerE();
    FollowUnfollowResponse localFollowUnfollowResponse;
    try
    {
      String str1 = this.name;
      String str2 = this.targetUsername;
      User localUser = UserSessionStore.getLoggedInUser(this.activity.context);
      boolean bool = this.follow;
      String str3 = Base64Util.identityCopy("http://service.example/api/");
      ArrayList localArrayList = new ArrayList(5);
      localArrayList.add(new BasicNameValuePair("layer", "explore"));
      localArrayList.add(new BasicNameValuePair("client", "101"));
      localArrayList.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
      String localObject;
      if (bool)
      {
        localObject = localUser.username + "*" + str2 + "*" + str1 + "*" + "person" + "*" + str1 + "*" + 2 + "*" + localUser.name + "*" + localUser.photo;
        localArrayList.add(new BasicNameValuePair("q", "603"));
      }
      else
      {
        localObject = localUser.username + "*" + str2;
        localArrayList.add(new BasicNameValuePair("q", "604"));
      }
      localArrayList.add(new BasicNameValuePair("val", localObject));
      InputStream localInputStream = HttpUtils.openStream(str3, localArrayList);
      try (InputStreamReader localReader = new InputStreamReader(localInputStream))
      {
        localFollowUnfollowResponse = new Gson().fromJson(localReader, FollowUnfollowResponse.class);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localFollowUnfollowResponse = null;
    }
    if (localFollowUnfollowResponse == null)
    {
      this.activity.followUnfollowHandler.sendEmptyMessage(0);
      return;
    }
    if (localFollowUnfollowResponse.response == 201)
    {
      LoadState localLoadState = new LoadState();
      localLoadState.setLabel(this.user.username);
      localLoadState.setEnabled(this.follow);
      EventBus.getDefault().post(localLoadState);
      if (this.follow)
      {
        this.activity.adjustFollowingCount(1);
        FlurryAgent.logEvent("Follow");
      }
      else
      {
        this.activity.adjustFollowingCount(-1);
        FlurryAgent.logEvent("Unfollow");
      }
      this.activity.followUnfollowHandler.sendEmptyMessage(1);
      return;
    }
    if (localFollowUnfollowResponse.response == 101)
    {
      this.activity.followUnfollowHandler.sendEmptyMessage(2);
      return;
    }
    this.activity.followUnfollowHandler.sendEmptyMessage(3);
  }
}
