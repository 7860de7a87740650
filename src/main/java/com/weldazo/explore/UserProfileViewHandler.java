/*
 * Updates the profile screen from profile-load results. 0 shows the retry button and an error
 * text. 1 hides retry and fills the screen from the activity's profileResponse. 2 shows the empty
 * view and hides progress and retry. Any other value is ignored.
 */
package com.weldazo.explore;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class UserProfileViewHandler extends Handler
{
  final UserProfileActivity activity;

  UserProfileViewHandler(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    default:
      return;
    case 0:
      this.activity.retryButton.setVisibility(View.VISIBLE);
      this.activity.emptyView.setVisibility(View.VISIBLE);
      this.activity.progressHolder.setVisibility(View.GONE);
      this.activity.emptyView.setText(R.string.something_went_wrong);
      return;
    case 1:
      this.activity.retryButton.setVisibility(View.GONE);
      this.activity.populateProfile(this.activity.profileResponse);
      return;
    // Case 2 has no body, so it leaves the switch and runs the lines after it.
    case 2:
    }
    this.activity.emptyView.setVisibility(View.VISIBLE);
    this.activity.progressHolder.setVisibility(View.GONE);
    this.activity.retryButton.setVisibility(View.GONE);
  }
}
