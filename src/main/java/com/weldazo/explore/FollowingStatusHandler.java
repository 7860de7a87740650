package com.weldazo.explore;

import android.os.Handler;
import android.os.Message;

import com.actionbarsherlock.internal.widget.IcsToast;

final class FollowingStatusHandler extends Handler
{
  final UserProfileActivity activity;

  FollowingStatusHandler(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 3:
    default:
      return;
    case 0:
      IcsToast.makeText(this.activity.context, this.activity.getString(R.string.something_went_wrong), 0).show();
      return;
    case 1:
      this.activity.supportInvalidateOptionsMenu();
      return;
    case 2:
    }
    this.activity.supportInvalidateOptionsMenu();
  }
}
