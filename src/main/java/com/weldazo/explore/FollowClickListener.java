/*
 * Follow button handler on the profile screen: once the profile has loaded, it asks the activity
 * to follow that profile's user by name and username, and earlier taps do nothing.
 */
package com.weldazo.explore;

import android.view.View;

final class FollowClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;

  FollowClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.profileResponse != null)
      this.activity.toggleFollow(this.activity.profileResponse.user.name, this.activity.profileResponse.user.username, true);
  }
}
