/*
 * Reacts to the answer of a following-status check for UserProfileActivity. Code 0 shows an error
 * toast; codes 1 and 2 rebuild the options menu.
 */
package com.weldazo.explore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsToast;

final class FollowingStatusHandler extends Handler
{
  final UserProfileActivity activity;

  FollowingStatusHandler(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 3:
    default:
      return;
    case 0:
      IcsToast.makeText(this.activity.context, this.activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
      return;
    case 1:
      this.activity.supportInvalidateOptionsMenu();
      return;
    // Code 2 falls out of the switch to the menu refresh below, the same as code 1. Code 3 does
    // nothing, like any unknown code.
    case 2:
    }
    this.activity.supportInvalidateOptionsMenu();
  }
}
