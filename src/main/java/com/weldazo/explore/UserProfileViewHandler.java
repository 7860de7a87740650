package com.weldazo.explore;

import android.os.Handler;
import android.os.Message;

final class UserProfileViewHandler extends Handler
{
  final UserProfileActivity activity;

  UserProfileViewHandler(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    default:
      return;
    case 0:
      this.activity.errorView.setVisibility(0);
      this.activity.messageText.setVisibility(0);
      this.activity.progressView.setVisibility(8);
      this.activity.messageText.setText(R.string.something_went_wrong);
      return;
    case 1:
      this.activity.errorView.setVisibility(8);
      this.activity.bindProfile(this.activity.profileResponse);
      return;
    case 2:
    }
    this.activity.messageText.setVisibility(0);
    this.activity.progressView.setVisibility(8);
    this.activity.errorView.setVisibility(8);
  }
}
