/*
 * Rebuilds the logged-in user from the same private "pref" preferences used by SavedLocationStore,
 * in two shapes. One is a User with activity counts, the other a UserProfileResponse that also
 * carries the email. Both read the same keys and return null unless logged_in is true.
 */
package com.weldazo.explore.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldazo.explore.api.model.ActivityCount;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.api.model.UserProfile;
import com.weldazo.explore.api.response.UserProfileResponse;

public final class UserSessionStore {

  public static User getLoggedInUser(Context context) {
    SharedPreferences pref = context.getSharedPreferences("pref",
        Context.MODE_PRIVATE);
    User user = null;
    // logged_in defaults to false, so a store that holds nothing yields null.
    final boolean isLoggedIn = pref.getBoolean("logged_in", false);

    if (isLoggedIn) {
      user = new User();
      // Missing strings come back empty and missing counts come back as 0; the photo is read from
      // the "image" key.
      user.name = pref.getString("name", "");
      user.photo = pref.getString("image", "");
      user.username = pref.getString("username", "");
      user.activities.followers = pref.getInt("followers", 0);
      // The key is spelled follwings, like the field, and must match whatever stored it.
      user.activities.follwings = pref.getInt("follwings", 0);
      user.activities.pins = pref.getInt("pins", 0);
      user.activities.review = pref.getInt("review", 0);
    }

    return user;
  }

  public static UserProfileResponse getLoggedInProfile(Context context) {
    SharedPreferences pref = context.getSharedPreferences("pref",
        Context.MODE_PRIVATE);
    UserProfileResponse userProfile = null;
    final boolean isLoggedIn = pref.getBoolean("logged_in", false);

    if (isLoggedIn) {
      userProfile = new UserProfileResponse();
      UserProfile user = new UserProfile();
      // Profile and counts are built as separate objects and attached to the response only after
      // every value is read.
      ActivityCount counts = new ActivityCount();
      user.name = pref.getString("name", "");
      user.photo = pref.getString("image", "");
      user.username = pref.getString("username", "");
      user.email = pref.getString("email", "");
      counts.followers = pref.getInt("followers", 0);
      counts.follwings = pref.getInt("follwings", 0);
      counts.pins = pref.getInt("pins", 0);
      counts.review = pref.getInt("review", 0);
      userProfile.user = user;
      userProfile.activities = counts;
    }

    return userProfile;
  }
}
