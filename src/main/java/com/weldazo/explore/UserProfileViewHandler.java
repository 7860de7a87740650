package com.weldazo.explore;

import android.os.Handler;
import android.os.Message;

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
      this.activity.retryButton.setVisibility(0);
      this.activity.emptyView.setVisibility(0);
      this.activity.progressHolder.setVisibility(8);
      this.activity.emptyView.setText(R.string.something_went_wrong);
      return;
    case 1:
      this.activity.retryButton.setVisibility(8);
      this.activity.populateProfile(this.activity.profileResponse);
      return;
    case 2:
    }
    this.activity.emptyView.setVisibility(0);
    this.activity.progressHolder.setVisibility(8);
    this.activity.retryButton.setVisibility(8);
  }
}
