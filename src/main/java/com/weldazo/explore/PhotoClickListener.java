package com.weldazo.explore;

import android.content.Intent;
import android.view.View;

import com.weldazo.explore.api.response.UserProfileResponse;

final class PhotoClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;
  final UserProfileResponse response;

  PhotoClickListener(UserProfileActivity paramUserProfileActivity, UserProfileResponse paramUserProfileResponse)
  {
    this.activity = paramUserProfileActivity;
    this.response = paramUserProfileResponse;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.context, ImagePagerActivity.class);
    localIntent.putExtra("com.nostra13.example.universalimageloader.IMAGES", new String[] { this.response.user.photo });
    localIntent.putExtra("com.nostra13.example.universalimageloader.IMAGE_TYPE", 2);
    this.activity.startActivity(localIntent);
  }
}
