/*
 * Tab listing the pins of the user named in the host intent's "username" extra, shown through
 * BaseDetailFragment's progress, content and empty states. onCreateView builds the list and
 * returns the progress layout, and onActivityCreated installs the list as content and either
 * starts the first fetch or shows a connection error. PinsFetchTask fetches in the background and
 * UserPinsHandler applies the result, moving page and hasMore. EventBus events put new pins of
 * this user at the top and restart loading once the network comes back.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.PinsListAdapter;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.api.model.UserPins;
import com.weldazo.explore.helpers.NetworkUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class UserPinsFragment extends BaseDetailFragment implements OnClickListener {

	protected static final String TAG = UserPinsFragment.class.getSimpleName();

	/**
	 * The inflated list layout, held from onCreateView until onActivityCreated hands it to
	 * setContentView; it is a separate field from BaseDetailFragment's private one.
	 */
	private View contentView;
	EndlessListView listView;
	PinsListAdapter userAdapter;
	String title = "Pins", username;
	View retryButton;

	int page = 1;
	boolean hasMore = true;

	public ArrayList<UserPins> pins;
	private ImageView errorImage;
	/**
	 * False only after the first start found no network; it makes the first true network event
	 * fetch once.
	 */
	private boolean connected;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must come before setEmptyText and setContentEmpty: the base class finds its
		// containers in the view returned by onCreateView, and setContentEmpty needs the content
		// view set.
		setContentView(contentView);
		setEmptyText(R.string.no_pins_places);
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			connected = true;
			fetchData(true);
		} else {
			connected = false;
			setEmptyText(R.string.connection_error);
			setContentEmpty(true);
			setContentShown(true);
			errorImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		username = getActivity().getIntent().getStringExtra("username");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.listview, container, false);
		listView = (EndlessListView) contentView.findViewById(R.id.listview);
		
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.setMargins(15, 15, 15, 15);
		listView = (EndlessListView) contentView.findViewById(R.id.listview);
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
		listView.setDividerHeight(15);

		listView.setLayoutParams(params);

		// Returning this progress layout makes it the fragment's view, where the base class looks
		// for its containers.
		View overlay = inflater.inflate(R.layout.fragment_custom_progress, container, false);
		retryButton = overlay.findViewById(R.id.try_againButton);
		retryButton.setOnClickListener(this);
		errorImage = (ImageView) overlay.findViewById(R.id.connection_error_image);

		return overlay;
	}

	/**
	 * Field initializers run when the fragment is built, so this listener and the handler exist
	 * before the first fetch.
	 */
	EndlessListener loadMoreListener = new PinsLoadListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.try_againButton:
			fetchData(true);
			break;
		}
	}

	Handler handler = new UserPinsHandler( this );

	/**
	 * False starts the fetch without hiding the content behind the progress indicator.
	 */
	final void fetchData(boolean showProgressBar) {
		if (showProgressBar) {
			setContentShown(false);
		}
		new Thread(new PinsFetchTask( this ) ).start();
	}// fetchData().

	public void onEvent(RecentActivities recentActivity) {
		if (recentActivity != null) {

			if (recentActivity.type.equals("atlas")) {
				// Only pin events by this fragment's user count; the name is matched ignoring
				// case.
				if (recentActivity.username.equalsIgnoreCase(username)) {
					UserPins pin = new UserPins();
					pin.createDate = recentActivity.time;
					pin.placeId = recentActivity.targetPlaceEloc;
					pin.story = recentActivity.story;
					pin.placeName = recentActivity.target;
					if (userAdapter == null) {
						// Nothing listed yet (no pins before): load the list anew.
						fetchData(true);
					} else {
						// The new pin goes to the top of the list shown.
						userAdapter.addFirst(pin);
						userAdapter.notifyDataSetChanged();
					}
					
				}// Its current users pin.
			}

		}
	}

	/**
	 * Replaces the empty text with a generic error and offers the retry button; the connection
	 * image is hidden.
	 */
	final void showError() {
		setContentEmpty(true);
		setContentShown(true);
		errorImage.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		setEmptyText(R.string.something_went_wrong);
	}

	final void showList() {
		errorImage.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		setContentEmpty(false);
		setContentShown(true);
	}

	public void onEvent(Boolean networkState) {
		if (!connected && networkState) {
			connected = true;
			fetchData(true);
		}
	}
}
