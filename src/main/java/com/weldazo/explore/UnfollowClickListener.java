/*
 * Unfollow button handler on the profile screen: once the profile has loaded, it asks the activity
 * to unfollow that user by name and username, and earlier taps are ignored.
 */
package com.weldazo.explore;

import android.view.View;

final class UnfollowClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;

  UnfollowClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.profileResponse != null)
      this.activity.toggleFollow(this.activity.profileResponse.user.name, this.activity.profileResponse.user.username, false);
  }
}
