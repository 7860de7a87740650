/*
 * One page of the showcase slider: it shows a place name and a remotely loaded image, and hosts a
 * button that opens the place detail. newInstance sets the showcase together with the handler and
 * runnable that the touch listener uses to pause and restart the timer. The showcase is saved
 * under "Content" and read back in onCreate, so it survives recreation. The handler and runnable
 * are not saved, so they stay null when the system recreates the fragment.
 */
package com.weldazo.explore.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.Showcase;
import com.weldazo.explore.image.ImageCacheManager;

public final class ShowcaseFragment extends Fragment {
	
	Showcase showcase;
	Runnable resumeRunnable=null;
	Handler handler=null;
	
	public static ShowcaseFragment newInstance(Showcase showcase, Runnable runnable, Handler handler) {
		
		ShowcaseFragment fragment = new ShowcaseFragment();
		fragment.showcase = showcase;
		fragment.resumeRunnable = runnable;
		fragment.handler = handler;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		// The showcase is restored only when a bundle exists and holds "Content". Otherwise the
		// value set by newInstance is kept.
		if (savedState != null) {

			if (savedState.containsKey("Content")) {
				showcase = savedState.getParcelable("Content");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.sliding_image_view_layout, null);
		
		NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.imageView);
		imageView.setDefaultImageResId(R.drawable.image_detail_place_holder);
		TextView nameText = (TextView) view.findViewById(R.id.showcase_name);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.showcase_progressBar);
		
		// The name is shown at once, and the progress bar stays hidden while the image loads.
		nameText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		nameText.setText(showcase.plcname);
		
		ImageLoader imageLoader = ImageCacheManager.getInstance().getImageLoader();
		
		// The image URL is a fixed base plus the poiid and ".jpg". ShowcaseImageListener later
		// gives the same URL to the NetworkImageView.
		imageLoader.get(new StringBuilder().append(Base64Util.identityCopy("https://images.example/media/explore/large/")).append(showcase.poiid).append(".jpg").toString(),
				new ShowcaseImageListener(this, progressBar, imageView));
		
		/*
		 * Stops the screen horizontal sliding on touch and restarts the timer on touch release
		 */
		View button = view.findViewById(R.id.showcaseButton);
		button.setOnTouchListener(new ShowcaseTouchListener(this));
		
		// The touch listener returns false, so the same press still reaches this click listener.
		button.setOnClickListener(new ShowcaseClickListener(this));
		
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		// Saved under the same "Content" key that onCreate reads. Each save also marks the
		// fragment as visible to the user.
		savedState.putParcelable("Content", showcase);
		setUserVisibleHint(true);
	}
	
	

}
