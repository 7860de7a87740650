/*
 * Binds User items to rows with a profile picture, name and four activity counts, and opens that
 * user's profile on tap through UserClickListener. Views are cached in a UserViewHolder on the
 * row's tag. On every bind, the follow button is tagged with the row position and hidden.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldazo.custom.widget.NetworkImageView;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.image.ImageCacheManager;

import java.util.List;

public final class UserListAdapter extends BaseListAdapter<User>  {

	private List<User> users;

	
	/**
	 * Package-private so UserClickListener can start the profile screen from it.
	 */
	Activity activity;
	
	public UserListAdapter(Activity activity, List<User> users) {
		super(activity, users);
		this.activity = activity;
		this.users = users;
	}

	@Override
	public final View bindView(int position, View convertView) {
		User user = users.get(position);
		UserViewHolder viewHolder = null;
		// Views are looked up, and the default profile image is set, only for a freshly inflated
		// row; recycled rows reuse the tagged holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.user_list_item, null);
			viewHolder = new UserViewHolder();
			viewHolder.picture = (NetworkImageView) convertView.findViewById(R.id.contact_pic);
			viewHolder.picture.setDefaultImageResId(R.drawable.user_profile);
			viewHolder.name = (TextView) convertView.findViewById(R.id.contact_name);
			viewHolder.followers = (TextView) convertView.findViewById(R.id.contact_followers);
			viewHolder.following = (TextView) convertView.findViewById(R.id.contact_following);
			viewHolder.reviews = (TextView) convertView.findViewById(R.id.contact_review);
			viewHolder.pins = (TextView) convertView.findViewById(R.id.contact_pins);
			viewHolder.followButton = (Button) convertView.findViewById(R.id.follow_unfollowButton);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (UserViewHolder) convertView.getTag();
		}
		
		// The position tag is refreshed each bind because recycled rows move to new positions.
		viewHolder.followButton.setTag(position);
		viewHolder.followButton.setVisibility(View.GONE);
		
		// The picture address is a fixed prefix from identityCopy followed by the user's photo
		// name, loaded through the shared image cache's loader.
		String url = Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/medium/medium_") + user.photo;
		
		viewHolder.picture.setImageUrl(url, ImageCacheManager.getInstance().getImageLoader());

		// Each count is the raw value followed by a fixed label.
		viewHolder.name.setText(user.name);
		viewHolder.followers.setText(user.activities.follwings + " Followers");
		viewHolder.following.setText(user.activities.followers + " Following");
		viewHolder.reviews.setText(user.activities.review + " UserReviews");
		viewHolder.pins.setText(user.activities.pins + " UserPins");
		
		// The listener is replaced each bind so a recycled row opens the profile of the user now
		// shown.
		convertView.setOnClickListener(new UserClickListener(this, user));

		return convertView;
	}

}
