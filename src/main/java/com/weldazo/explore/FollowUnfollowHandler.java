/*
 * Applies the answer to a follow or unfollow request to UserProfileActivity on the handler's
 * thread. It first closes any progress dialog. Code 1 means success and updates the screen, codes
 * 0 and 2 show an error toast, and any other code changes nothing else.
 */
package com.weldazo.explore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsToast;

final class FollowUnfollowHandler extends Handler
{
  final UserProfileActivity activity;

  FollowUnfollowHandler(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The dialog is closed before the code is checked, so it goes away whatever the answer.
    // isAdded skips a dialog that is no longer attached, and the field is cleared so the next
    // request starts without one.
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isAdded()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
    }
    switch (message.what)
    {
    default:
      return;
    case 0:
      IcsToast.makeText(this.activity.context, this.activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
      return;
    // On success the follow flag is inverted, and both the options menu and the profile are
    // redrawn from the new value.
    case 1:
      this.activity.isFollowing = !this.activity.isFollowing;
      this.activity.supportInvalidateOptionsMenu();
      this.activity.showProfile(this.activity.profileResponse);
      return;
    // Code 2 leaves the switch without returning, so it reaches the error toast below, just as
    // code 0 does.
    case 2:
    }
    IcsToast.makeText(this.activity.context, this.activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
  }
}
