/*
 * Caches the child views of one pin row, found once at inflation, so recycled rows skip the
 * lookups.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.custom.widget.NetworkImageView;

final class PinsViewHolder {
    ProgressBar progressBar;
    NetworkImageView imageView;
    TextView usernameView;
    TextView dateView;
    TextView titleView;
    TextView messageView;
    View userProfileLayout;
    public View detailsLayout;
}
