/*
 * Opens ImagePagerActivity for a pin's photos when its photo area is tapped. The photo names go in
 * as a string array extra, with an image type of 1.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.view.View;

import com.weldazo.explore.ImagePagerActivity;

final class PinPhotoClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(adapter.activity,ImagePagerActivity.class);
		// A comma list gives one entry per name, so "a.jpg,b.jpg" gives two entries; a single name
		// is wrapped in a one-element array.
		if(photos.contains(",")){
			
			intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", photos.split(","));
		}
		else{
			intent.putExtra("com.nostra13.example.universalimageloader.IMAGES",new String[]{ photos });
			
		}
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_TYPE", 1);

		adapter.activity.startActivity(intent);
	}

	final PinsListAdapter adapter;
	final String photos;

	PinPhotoClickListener(PinsListAdapter adapter, String photos) {
		this.adapter = adapter;
		this.photos=photos;

	}

}
