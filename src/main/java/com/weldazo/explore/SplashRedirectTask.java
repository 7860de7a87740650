package com.weldazo.explore;

import android.content.Intent;

final class SplashRedirectTask
  implements Runnable
{
  final SplashActivity activity;

  SplashRedirectTask(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }

  @Override
  public final void run()
  {
    if (SplashActivity.isRunning)
    {
      if (this.activity.getSharedPreferences("pref", 0).getBoolean("logged_in", false))
      {
        this.activity.startActivity(new Intent(this.activity, HomeScreenActivity.class));
        this.activity.finish();
      }
      else
      {
        Intent localIntent = new Intent(this.activity, CommonActivity.class);
        localIntent.putExtra("from_splash", true);
        this.activity.startActivity(localIntent);
        this.activity.finish();
      }
    }
  }
}
