/*
 * Follows or unfollows a user for the profile screen on a worker thread. It sends query 603 to
 * follow or 604 to unfollow and parses the JSON reply with Gson. It then sends
 * followUnfollowHandler 0 when the request or parse failed, 1 on 201, 2 on 101 and 3 for any other
 * code. On 201 it also posts a LoadState with the username and new follow flag to the default
 * EventBus, and moves the activity's following count by one.
 */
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

  FollowUnfollowTask(UserProfileActivity activity, String name, String targetUsername, boolean follow, User user)
  {
    this.activity = activity;
    this.name = name;
    this.targetUsername = targetUsername;
    this.follow = follow;
    this.user = user;
  }

  @Override
  public final void run()
  {
    new ApiMarkerE();
    FollowUnfollowResponse response;
    try
    {
      String name = this.name;
      String target = this.targetUsername;
      // The logged-in user supplies the sender's username, name and photo; any exception while
      // building or sending ends up as message 0.
      User loggedInUser = UserSessionStore.getLoggedInUser(this.activity.context);
      boolean follow = this.follow;
      String url = Base64Util.identityCopy("http://service.example/api/");
      ArrayList params = new ArrayList(5);
      params.add(new BasicNameValuePair("layer", "explore"));
      params.add(new BasicNameValuePair("client", "101"));
      params.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
      String value;
      if (follow)
      {
        // Follow joins eight fields with asterisks: sender username, target, name, the word
        // person, name again, the number 2, sender name and sender photo.
        value = loggedInUser.username + "*" + target + "*" + name + "*" + "person" + "*" + name + "*" + 2 + "*" + loggedInUser.name + "*" + loggedInUser.photo;
        params.add(new BasicNameValuePair("q", "603"));
      }
      else
      {
        // Unfollow needs only the sender and target usernames.
        value = loggedInUser.username + "*" + target;
        params.add(new BasicNameValuePair("q", "604"));
      }
      params.add(new BasicNameValuePair("val", value));
      InputStream stream = HttpUtils.openStream(url, params);
      // try-with-resources closes the reader, and the stream under it, once parsing ends.
      try (InputStreamReader reader = new InputStreamReader(stream))
      {
        response = new Gson().fromJson(reader, FollowUnfollowResponse.class);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      response = null;
    }
    if (response == null)
    {
      this.activity.followUnfollowHandler.sendEmptyMessage(0);
      return;
    }
    if (response.response == 201)
    {
      LoadState loadState = new LoadState();
      loadState.setLabel(this.user.username);
      // The enabled flag mirrors the action, so EventBus subscribers learn the new follow state
      // for that username.
      loadState.setEnabled(this.follow);
      EventBus.getDefault().post(loadState);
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
    if (response.response == 101)
    {
      this.activity.followUnfollowHandler.sendEmptyMessage(2);
      return;
    }
    this.activity.followUnfollowHandler.sendEmptyMessage(3);
  }
}
