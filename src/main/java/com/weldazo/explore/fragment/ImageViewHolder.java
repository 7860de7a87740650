/*
 * Caches one grid row's image and delete button for reuse.
 */
package com.weldazo.explore.fragment;

import android.widget.ImageButton;
import android.widget.ImageView;

final class ImageViewHolder {
    ImageView imageView;
    ImageButton deleteButton;
}
