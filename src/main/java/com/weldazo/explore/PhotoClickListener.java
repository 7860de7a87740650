/*
 * Opens the image pager on the profile user's photo when the avatar is tapped. The photo goes in
 * as a one-element array, with image type 2, under the pager's extra keys.
 */
package com.weldazo.explore;

import android.content.Intent;
import android.view.View;

import com.weldazo.explore.api.response.UserProfileResponse;

final class PhotoClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;
  final UserProfileResponse response;

  PhotoClickListener(UserProfileActivity activity, UserProfileResponse response)
  {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void onClick(View view)
  {
    // Uses the response given at construction, not whatever the activity holds now.
    Intent intent = new Intent(this.activity.context, ImagePagerActivity.class);
    intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", new String[] { this.response.user.photo });
    intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_TYPE", 2);
    this.activity.startActivity(intent);
  }
}
