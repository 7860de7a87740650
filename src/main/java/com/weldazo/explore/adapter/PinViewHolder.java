/*
 * Caches the views of one pin row, set as the row's tag by PinsListAdapter so recycled rows skip
 * findViewById.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class PinViewHolder {
	public View profileLayout;
	NetworkImageView thumbnail;
	TextView placeName, date, story, photoInfo;
	View photoLayout; 
	View storySeparator;
}
