/*
 * Caches the picture, name, count views and follow button of one user row, stored as that row's
 * tag by UserListAdapter.
 */
package com.weldazo.explore.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.weldazo.custom.widget.NetworkImageView;

final class UserViewHolder {
	NetworkImageView picture;
	TextView name;
	TextView following;
	TextView followers;
	TextView reviews;
	TextView pins;
	Button followButton;
}
