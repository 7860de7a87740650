/*
 * Shows an indeterminate dialog while a Facebook status update runs for the add-pin-review screen.
 * When the update finishes, it dismisses the dialog and closes that screen.
 */
package com.weldazo.explore;

import android.app.ProgressDialog;

import com.weldazo.facebookconnect.FacebookStatusCallback;

final class FacebookUpdateListener extends FacebookStatusCallback
{
  final AddPinReviewActivity activity;
  ProgressDialog progressDialog;

  FacebookUpdateListener(AddPinReviewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setIndeterminate(true);
    this.progressDialog.setMessage("Updating facebook status");
    this.progressDialog.show();
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    this.progressDialog.dismiss();
    // Closing the review screen here makes the status post the last step of that screen.
    this.activity.finish();
  }
}
