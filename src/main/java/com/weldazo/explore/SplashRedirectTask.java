/*
 * Moves on from the splash screen when run. A user marked logged in goes to the home screen;
 * anyone else goes to the common login screen with from_splash set.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.Intent;

final class SplashRedirectTask
  implements Runnable
{
  final SplashActivity activity;

  SplashRedirectTask(SplashActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Does nothing once the splash screen is no longer running, so a closed splash cannot launch
    // another screen.
    if (SplashActivity.isRunning)
    {
      // Reads the same pref logged_in flag that the login callbacks write.
      if (this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("logged_in", false))
      {
        this.activity.startActivity(new Intent(this.activity, HomeScreenActivity.class));
        this.activity.finish();
      }
      else
      {
        Intent intent = new Intent(this.activity, CommonActivity.class);
        intent.putExtra("from_splash", true);
        this.activity.startActivity(intent);
        this.activity.finish();
      }
    }
  }
}
