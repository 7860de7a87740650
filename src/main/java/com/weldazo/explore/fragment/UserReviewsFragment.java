/*
 * Lists a user's reviews page by page. onCreate reads the username from the host activity's intent
 * and registers for EventBus events, and onActivityCreated starts the first load if the network is
 * up. Each load runs ReviewsLoader on a new thread, which fills adapter or reviews, and
 * ReviewsHandler then applies the result, appending pages, advancing page and clearing hasMore at
 * the end. Events add a new review at the top or start loading once the network returns.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.ReviewsListAdapter;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.api.model.UserReviews;
import com.weldazo.explore.helpers.NetworkUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class UserReviewsFragment extends BaseDetailFragment implements View.OnClickListener {
	private static final String logTag = UserReviewsFragment.class.getSimpleName();

	String title = "Reviews";

	private View listContainer;

	/**
	 * False when the first load was skipped for lack of network; a later network event then starts
	 * the load.
	 */
	private boolean connected;

	/** The view for "try again" button */
	View retryView;

	/** The view for the error image */
	private ImageView connectionErrorImage;

	/** contains the list of result of user reviews */
	public ArrayList<UserReviews> reviews;

	/** list adapter for the user reviews */
	ReviewsListAdapter adapter;

	/** listview */
	EndlessListView listView ;

	/**
	 * The listeners and handler are created in instance initializers, so each holds this fragment
	 * before any lifecycle method runs.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	{this.itemClickListener = new UserItemClickListener(this);}

	String username;

	/**
	 * The next page to request, starting at 1; ReviewsHandler increments it after each successful
	 * page.
	 */
	int page = 1;
	/**
	 * Cleared by ReviewsHandler when the server answers 101, after which ReviewsLoadMoreListener
	 * stops loading.
	 */
	boolean hasMore = true;

	EndlessListener loadMoreListener;
	{loadMoreListener = new ReviewsLoadMoreListener(this);}

	/**
	 * A Handler built without a looper argument binds to the looper of the thread constructing the
	 * fragment, so results are applied on that thread.
	 */
	Handler handler;
	{handler = new ReviewsHandler(this);}

	/** empty Public constructor */
	public UserReviewsFragment() {}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentView(this.listContainer);
		setEmptyText(R.string.no_review_places);

		// Offline, the connection error shows and loading waits for a network event.
		if(NetworkUtils.isNetworkAvailable(getActivity())){
			connected = true;
			loadReviews(true);
		}else{
			connected = false;
			setEmptyText(R.string.connection_error);
			setContentEmpty(true);
			setContentShown(true);
			connectionErrorImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events reach the fragment for its
		// whole created life.
		EventBus.getDefault().register(UserReviewsFragment.this);
		username = getActivity().getIntent().getStringExtra("username");
	}

	/** 
	 * All the views should get inflated here.
	 * Initialization of views can be done in onActivityCreated()
	 * @return the view for the progress layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 	Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		//	inflate views
		listContainer = inflater.inflate(R.layout.listview, container, false);
		listView = (EndlessListView) listContainer.findViewById(R.id.listview);
		
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
								
				// Fifteen pixels serve both as the list's outer margin and as the gap between
				// rows.
				int margin = 15;
				params.setMargins(margin, margin, margin, margin);
				listView = ((EndlessListView) listContainer.findViewById(R.id.listview));

				
				listView.setSelector(R.color.transparent);
				listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
				listView.setDividerHeight(margin);
				listView.setLayoutParams(params);

		View progressView = inflater.inflate(R.layout.fragment_custom_progress, container, false);
		retryView = progressView.findViewById(R.id.try_againButton);
		retryView.setOnClickListener(this);
		connectionErrorImage = (ImageView) progressView.findViewById(R.id.connection_error_image);

		// The progress view is the root; listContainer becomes its content in onActivityCreated.
		return progressView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(UserReviewsFragment.this);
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
		return this.title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;}

	/**
	 * Handles the click events for this fragment's views.
	 * Was required to implement OnClickListener
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.try_againButton:{
			// Retry reloads the current page behind the full-screen progress.
			loadReviews(true);
		}break;
		default:
		}
	}

	/**
	 * showProgress is true for first loads and retries, and false for endless scrolling, where the
	 * list shows its own loading state. Each call starts a new thread, and the loader reads page
	 * and username when it runs.
	 */
	final void loadReviews(boolean showProgress) {
		if(showProgress) setContentShown(false);
		new Thread(new ReviewsLoader(UserReviewsFragment.this)).start();
	}

	/**
	 * Only a review by this fragment's user is added; the activity's fields are copied into a
	 * UserReviews, with activityID stored as rate.
	 */
	public void onEvent(RecentActivities activity) {
		if (null != activity && activity.type.equals("review") && activity.username.equalsIgnoreCase(username)) {
			UserReviews review = new UserReviews();
			review.date = activity.time;
			review.placeId = activity.targetPlaceEloc;
			review.story = activity.story;
			review.placeName = activity.target;
			review.rate = activity.activityID;
			if (adapter == null) {
				// Nothing listed yet (no reviews before): load the list anew.
				loadReviews(true);
			} else {
				// The new review goes first, ahead of the loaded pages.
				adapter.addFirst(review);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Error state without the offline image, offering the retry button.
	 */
	final void showError(){
		setContentEmpty(true);
		setContentShown(true);
		connectionErrorImage.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE);
		setEmptyText(R.string.something_went_wrong);
	}

	final void showContent(){
		connectionErrorImage.setVisibility(View.GONE);
		retryView.setVisibility(View.GONE);
		setContentEmpty(false);
		setContentShown(true);
	}

	/**
	 * Loads once when the network returns after an offline start; setting connected stops repeat
	 * loads.
	 */
	public void onEvent(Boolean networkState) {
		if (!connected && networkState) {
			connected = true;
			loadReviews(true);
		}
	}
}
