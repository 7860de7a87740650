/*
 * Shows a full-screen pager of images whose URLs arrive as a string array extra. The pager starts
 * at the given position, and a saved STATE_POSITION overrides that position on recreation. An
 * IMAGE_TYPE extra of 0, 1 or 2 picks one of three base URL prefixes for baseUrl; any other value
 * leaves it null.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.weldazo.explore.api.endpoint.Base64Util;

public class ImagePagerActivity extends BaseSherlockActivityWithoutAnimation {
	ViewPager pager;
	String baseUrl = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_image_pager);
		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle
				.getStringArray("com.nostra13.example.universalimageloader.IMAGES");
		int pagerPosition = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		int imageType = bundle.getInt("com.nostra13.example.universalimageloader.IMAGE_TYPE", 0);
		// A saved position wins over the intent's position, so the same image stays on screen
		// after a configuration change.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState
					.getInt("STATE_POSITION");
		}
		if (imageType == 1) {
			baseUrl = Base64Util
					.identityCopy("http://maps.explorer.example/api/photos/pins/final/original/");
		} else if (imageType == 0) {
			baseUrl = Base64Util
					.identityCopy("https://papi.explorer.example/media/explore/large/");
		} else if (imageType == 2) {
			baseUrl = Base64Util
					.identityCopy("http://maps.explorer.example/explore/images/user_photos/final/original/");
		}
		pager = (ViewPager) findViewById(R.id.pager);
		// The adapter receives only this activity and the URL array.
		ImagePagerAdapter adapter = new ImagePagerAdapter(this,
				imageUrls);
		pager.setAdapter(adapter);
		pager.setCurrentItem(pagerPosition);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current page under the key that onCreate reads back.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
}
