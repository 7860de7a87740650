/*
 * Caches the child views of one review row; they are looked up once at inflation and recovered
 * from the row tag on reuse.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.custom.widget.NetworkImageView;

final class ReviewsViewHolder {
    NetworkImageView imageView;
    TextView usernameView;
    TextView timeView;
    TextView ratingView;
    TextView reviewView;
    View profileLayout;
    protected ProgressBar progressBar;
    public View reviewLayout;
    View separator;
}
