/*
 * Hides the activity's bottom button while the soft keyboard is on screen and shows it again when
 * the keyboard closes.
 */
package com.weldazo.explore;

import android.view.View;

import com.weldazo.custom.widget.KeyboardListener;

final class CommonBottomButtonListener
  implements KeyboardListener
{
  final CommonActivity activity;

  CommonBottomButtonListener(CommonActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onKeyboardShown()
  {
    // GONE rather than INVISIBLE, so the button also gives up its layout space while the user
    // types.
    this.activity.findViewById(R.id.common_bottom_button).setVisibility(View.GONE);
  }

  @Override
  public final void onKeyboardHidden()
  {
    this.activity.findViewById(R.id.common_bottom_button).setVisibility(View.VISIBLE);
  }
}
