/*
 * Checks on a worker thread whether the given user follows the target username, sending query 311
 * with the two usernames joined by an asterisk. A 201 reply sets the activity's isFollowing flag
 * to true and 101 sets it to false. followingStatusHandler then gets 0 for a failed request or
 * parse, 1 for 201, 2 for 101 and 3 for any other code.
 */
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

  FollowingStatusTask(UserProfileActivity activity, User user, String targetUsername)
  {
    this.activity = activity;
    this.user = user;
    this.targetUsername = targetUsername;
  }

  @Override
  public final void run()
  {
    new ApiMarkerG();
    MIFollwingResponse response;
    try
    {
      String username = this.user.username;
      String target = this.targetUsername;
      String url = Base64Util.identityCopy("http://service.example/api/");
      ArrayList params = new ArrayList(5);
      params.add(new BasicNameValuePair("layer", "explore"));
      params.add(new BasicNameValuePair("client", "101"));
      params.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
      params.add(new BasicNameValuePair("q", "311"));
      params.add(new BasicNameValuePair("val", username + "*" + target));
      InputStream stream = HttpUtils.openStream(url, params);
      response = new Gson().fromJson(new InputStreamReader(stream), MIFollwingResponse.class);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      response = null;
    }
    if (response == null)
    {
      this.activity.followingStatusHandler.sendEmptyMessage(0);
      return;
    }
    if (response.response == 201)
    {
      // The flag is set before message 1 goes out, so it is in place when that message is handled.
      this.activity.isFollowing = true;
      this.activity.followingStatusHandler.sendEmptyMessage(1);
      return;
    }
    if (response.response == 101)
    {
      this.activity.followingStatusHandler.sendEmptyMessage(2);
      this.activity.isFollowing = false;
      return;
    }
    // Any other code leaves isFollowing as it was.
    this.activity.followingStatusHandler.sendEmptyMessage(3);
  }
}
