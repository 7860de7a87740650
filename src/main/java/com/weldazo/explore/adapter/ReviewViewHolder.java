/*
 * Caches the views of one review row, stored as that row's tag by ReviewsListAdapter.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.TextView;

final class ReviewViewHolder {
	View profileLayout;
	TextView placeName;
	TextView date;
	TextView rating;
	TextView story;
	View storySeparator;
}
