package com.weldazo.explore;

import android.view.View;

final class FollowClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;

  FollowClickListener(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.profileResponse != null)
      this.activity.toggleFollow(this.activity.profileResponse.user.name, this.activity.profileResponse.user.username, true);
  }
}
