/*
 * Callback receiving the clicked view; RoundedImageView calls it on a release inside its circle.
 */
package com.weldazo.custom.widget;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(final View v);
}
