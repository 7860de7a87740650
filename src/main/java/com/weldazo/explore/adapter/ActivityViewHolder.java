/*
 * Plain holder for the views of one activity row (title, story, image, message, username, date,
 * separator, container, progress); it has no logic of its own.
 */
package com.weldazo.explore.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.custom.widget.HtmlTextView;
import com.weldazo.custom.widget.NetworkImageView;

final class ActivityViewHolder {

	public TextView title;
	public HtmlTextView story;
	public View container;
	public ProgressBar progress;
	
	NetworkImageView image;
	TextView message;
	TextView username;
	TextView date;
	View separator;

}
