/*
 * Loads a user's profile for the profile screen on a worker thread, sending query 303 with the
 * activity's username. A 201 reply becomes the activity's profileResponse, and profileLoadHandler
 * gets 1. If the request fails or the server answers 101 for the logged-in user's own profile, the
 * screen still gets 1, using the locally stored profile. Other users get 0 on failure and 2 on
 * 101, and any other code gives 3.
 */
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

  UserProfileLoadTask(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    new ApiMarkerL();
    UserProfileResponse response;
    try
    {
      String username = this.activity.username;
      String url = Base64Util.identityCopy("http://service.example/api/");
      ArrayList params = new ArrayList(5);
      params.add(new BasicNameValuePair("layer", "explore"));
      params.add(new BasicNameValuePair("q", "303"));
      params.add(new BasicNameValuePair("client", "101"));
      params.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
      params.add(new BasicNameValuePair("val", username));
      InputStream stream = HttpUtils.openStream(url, params);
      // The reader is closed once parsing ends.
      try (InputStreamReader reader = new InputStreamReader(stream))
      {
        response = new Gson().fromJson(reader, UserProfileResponse.class);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      response = null;
    }
    if (response == null)
    {
      // The own-profile check compares usernames ignoring case; a match shows the cached profile
      // instead of an error.
      if ((UserSessionStore.getLoggedInUser(this.activity.context) != null) && (this.activity.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(this.activity.context).username)))
      {
        this.activity.profileResponse = UserSessionStore.getLoggedInProfile(this.activity.context);
        this.activity.profileLoadHandler.sendEmptyMessage(1);
        return;
      }
      this.activity.profileLoadHandler.sendEmptyMessage(0);
      return;
    }
    if (response.response == 201)
    {
      this.activity.profileResponse = response;
      this.activity.profileLoadHandler.sendEmptyMessage(1);
      return;
    }
    if (response.response == 101)
    {
      if ((UserSessionStore.getLoggedInUser(this.activity.context) != null) && (this.activity.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(this.activity.context).username)))
      {
        // Builds a new response that carries only the cached user, with response code 101, not the
        // whole cached profile.
        UserProfileResponse ownProfile = new UserProfileResponse();
        ownProfile.user = UserSessionStore.getLoggedInProfile(this.activity.context).user;
        ownProfile.response = 101;
        this.activity.profileResponse = ownProfile;
        this.activity.profileLoadHandler.sendEmptyMessage(1);
        return;
      }
      this.activity.profileLoadHandler.sendEmptyMessage(2);
      return;
    }
    this.activity.profileLoadHandler.sendEmptyMessage(3);
  }
}
