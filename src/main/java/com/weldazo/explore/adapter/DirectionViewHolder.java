/*
 * Caches the child views of one direction row, so bindView looks them up only once.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class DirectionViewHolder {

    TextView distanceText;
    TextView goNextText;
    TextView adviseText;
    ImageView stepIcon;

    View container;
}
