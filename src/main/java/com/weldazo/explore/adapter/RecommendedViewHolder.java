/*
 * Caches a recommended row's child views, including the distance and compass views that the
 * adapter registers for live updates.
 */
package com.weldazo.explore.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.compass.CompassMiniView;
import com.weldazo.compass.DistanceView;

final class RecommendedViewHolder {
    NetworkImageView imageView;
    TextView nameView;
    TextView addressView;
    TextView extrasView;
    DistanceView distanceView;
    CompassMiniView compassView;
}
