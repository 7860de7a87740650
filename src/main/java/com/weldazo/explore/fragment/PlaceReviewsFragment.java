/*
 * Shows a place's reviews in an endless list inside a progress layout and switches between
 * loading, content, empty and error states. onCreate registers with the event bus and reads the
 * place id from the host activity. onCreateView builds the list and the surrounding progress view,
 * whose two buttons go to onClick, and onActivityCreated either starts the first load or shows the
 * offline state. ReviewsFetchTask runs on its own thread, writes into the shared adapter and
 * reviews fields, then posts a numeric message to handler. Bus events can put a new review at the
 * top of the list or start a load once the connection returns.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.custom.widget.EndlessScrollListener;
import com.weldazo.custom.widget.ListScrollListener;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.ReviewsAdapter;
import com.weldazo.explore.api.model.PlaceReviews;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.image.ImageCacheManager;

import java.util.ArrayList;
import java.util.Objects;

public class PlaceReviewsFragment extends BaseDetailFragment implements View.OnClickListener {

	private FragmentActivity activity;
	private static PlaceReviewsFragment instance = null;
	EndlessListView listView;
	public ArrayList<PlaceReviews> reviews;
	private View rootView;
	private View addReviewButton;
	private TextView reviewText;
	private ImageView connectionErrorImage;
	private boolean hasConnection;
	private static final String TAG = PlaceReviewsFragment.class.getSimpleName();
	private String title = "Reviews";
	ReviewsAdapter adapter;
	/**
	 * Page number of reviews to request, starting at 1; ReviewsFetchTask reads it and sends it
	 * together with placeId.
	 */
	int page = 1;
	String placeId;
	boolean hasMore = true;
	View contentContainer;
	private Parcelable recommendedExtra;
	TextView retryButton;


	/**
	 * Both helpers get this fragment, so the fetch task and the list's load-more callback can
	 * reach its fields and show methods.
	 */
	Handler handler = new PlaceReviewsHandler(this);
	EndlessListener loadMoreListener = new PlaceReviewsLoadMoreListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Paired with unregister in onDestroy, so both onEvent methods keep receiving posts for
		// the fragment's whole lifetime, even while no view exists.
		EventBus.getDefault().register(this);
		// Assumes the host is ExplorePlaceDetailActivity; any other host throws ClassCastException
		// here and again in onClick.
		placeId = ((ExplorePlaceDetailActivity) getActivity()).eloc;
		recommendedExtra = getActivity().getIntent().getParcelableExtra("recommonded");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Kept in rootView and only attached as content in onActivityCreated.
		rootView = inflater.inflate(R.layout.listview, container, false);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		listView = (EndlessListView) rootView.findViewById(R.id.listview);
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
		listView.setDividerHeight(15);
		listView.setLayoutParams(params);
		// requireNonNull makes a layout without the listview id fail here rather than inside the
		// scroll listener.
		listView.setOnScrollListener(new ListScrollListener(ImageCacheManager.getInstance().getImageLoader(), new EndlessScrollListener(Objects.requireNonNull(listView))));

		// the progress layout wraps the list view set as content in onActivityCreated
		View progressView = inflater.inflate(R.layout.fragment_pins_reviews_progress, container, false);
		progressView.setLayoutParams(params);
		retryButton = (TextView) progressView.findViewById(R.id.try_againButton);
		retryButton.setOnClickListener(this);
		addReviewButton = progressView.findViewById(R.id.add_pins_review_button);
		reviewText = (TextView) progressView.findViewById(R.id.pin_review_text);
		reviewText.setText(R.string.write_your_review);
		reviewText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_add_review_white, 0, 0, 0);
		addReviewButton.setBackgroundResource(R.drawable.canonical_green_button_selector);
		addReviewButton.setOnClickListener(this);
		contentContainer = progressView.findViewById(R.id.content_container);
		connectionErrorImage = (ImageView) progressView.findViewById(R.id.connection_error_image);
		// Returns the progress layout rather than the list; the list is put inside it later
		// through setContentView.
		return progressView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs rootView from onCreateView, so it must run after that callback.
		setContentView(rootView);
		setEmptyText("");
		if(NetworkUtils.isConnected(getActivity())) {
			hasConnection = true;
			loadReviews(true);
		}
		else {
			hasConnection = false;
			setEmptyText(R.string.connection_error);
			setContentEmpty(true);
			setContentShown(true);
			connectionErrorImage.setVisibility(View.VISIBLE);
			addReviewButton.setVisibility(View.GONE);
			retryButton.setVisibility(View.GONE);
		}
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
	public void onDestroyView() {
		super.onDestroyView();
	}	

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String newTitle) {
		title = newTitle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.try_againButton:
			loadReviews(true);
			break;
		case R.id.add_pins_review_button:
			// The host's nearby flag picks which review screen opens.
			if (((ExplorePlaceDetailActivity) getActivity()).nearby) {
				NearbyDetailFragment.openAddPinReview(getActivity());
			} else {
				RecommendedDetailFragment.openAddReview(getActivity());
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Empty result: no text, only the add-review button, so the user can write the first review.
	 */
	final void showEmpty() {
		setEmptyText("");
		retryButton.setVisibility(View.GONE);
		addReviewButton.setVisibility(View.VISIBLE);
		connectionErrorImage.setVisibility(View.GONE);
		setContentEmpty(true);
		setContentShown(true);
	}

	final void showContent() {
		connectionErrorImage.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		setContentEmpty(false);
		setContentShown(true);
	}

	/**
	 * Failed load: orange retry button with the error text, and the add-review button hidden.
	 */
	final void showErrorButton() {
		retryButton.setBackgroundResource(R.drawable.canonical_orange_button_selector);
		setEmptyText(R.string.something_went_wrong);
		retryButton.setText(R.string.error_button);
		retryButton.setVisibility(View.VISIBLE);
		retryButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		addReviewButton.setVisibility(View.GONE);
		setContentEmpty(true);
		setContentShown(true);
		connectionErrorImage.setVisibility(View.GONE);
	}

	/**
	 * True hides the current content while fetching; false leaves the list visible. Each call
	 * starts a new thread.
	 */
	final void loadReviews(boolean loading) {
		if(loading) {
			setContentShown(false);
		}
		new Thread(new ReviewsFetchTask(this)).start();
	}

	public void onEvent(RecentActivities recentActivity) {
		// Only "review" activities whose place id matches this place, ignoring case, become a
		// review.
		if((recentActivity != null) && (recentActivity.type.equals("review")) &&
				(recentActivity.placeID.equalsIgnoreCase(this.placeId))) {
			PlaceReviews review = new PlaceReviews();
			review.date = recentActivity.time;
			review.name = recentActivity.name;
			review.story = recentActivity.story;
			review.username = recentActivity.username;
			review.userPhoto = recentActivity.userPhoto;
			// The star rating is taken from activityID.
			review.rate = recentActivity.activityID;
			// Before any page has loaded, a one-item adapter is created so the new review still
			// appears.
			if(adapter == null) {
				ArrayList<PlaceReviews> list = new ArrayList<PlaceReviews>(1);
				list.add(review);
				adapter = new ReviewsAdapter(activity, list);
			} else {
				adapter.addFirst(review);
			}
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Acts only on a change from offline to connected; a true event while already connected does
	 * nothing.
	 */
	public void onEvent(Boolean networkState) {
		if(!hasConnection &&(networkState))
		{
			hasConnection = true;
			loadReviews(true);
		}

	}
}
