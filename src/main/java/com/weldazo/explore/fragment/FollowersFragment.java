/*
 * Shows a paged list of users for the "username" argument, fetched with query code "306".
 * fetchData starts a FollowersFetchTask thread, which fills userAdapter or users and posts a code
 * to FollowersHandler. The handler updates the views and advances page. Reaching the end of the
 * list calls FollowersLoadListener for the next page while hasMore holds. EventBus events add or
 * remove one entry, fetch when nothing is listed yet, or start the first fetch when the network
 * comes back after an offline start.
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
import com.weldazo.custom.widget.EndlessScrollListener;
import com.weldazo.custom.widget.ListScrollListener;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.UserListAdapter;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.state.LoadState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import de.greenrobot.event.EventBus;

public class FollowersFragment extends BaseDetailFragment implements OnClickListener {

	private static final String TAG = FollowersFragment.class.getSimpleName();
	private View contentView;
	EndlessListView listView;
	View retryButton;
	/**
	 * Stays null until the first successful page. The handler and onEvent rely on this null to
	 * tell "nothing listed yet" apart from "append to the list".
	 */
	UserListAdapter userAdapter;
	/**
	 * Holds the latest page after the first one. The fetch thread writes it and the handler reads
	 * it when appending.
	 */
	public ArrayList<User> users;

	String title = "Followers", username;
	/**
	 * Starts at 1 and is sent with every request. The handler increments it only after a
	 * successful page, so a failed fetch retries the same page.
	 */
	int page = 1;
	/**
	 * Cleared when the server answers with no data. After that the load listener shows a toast
	 * instead of fetching.
	 */
	boolean hasMore = true;
	private ImageView errorImage;
	/**
	 * Records whether the network was up at start. onEvent(Boolean) uses it so that it fetches
	 * only after an offline start.
	 */
	private boolean connected;
	private User currentUser;
	EndlessListener loadMoreListener = new FollowersLoadListener(this);
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * fragment, so handleMessage runs on that thread.
	 */
	Handler handler = new FollowersHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(contentView);
		setEmptyText(R.string.no_data);
		// When offline at start, the fragment shows the connection error image instead of
		// fetching. A later true Boolean event starts the fetch.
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
		// showEmptyMessage compares this user with username to choose between the text for the
		// signed-in user's own list and the generic text.
		currentUser = UserSessionStore.getLoggedInUser(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The list layout inflated here is attached later through setContentView in
		// onActivityCreated. The view returned from this method is the progress overlay, which
		// holds the retry button and the error image.
		contentView = inflater.inflate(R.layout.listview, container, false);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// setMargins and setDividerHeight take values in pixels.
		params.setMargins(15, 15, 15, 15);
		listView = (EndlessListView) contentView.findViewById(R.id.listview);
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
		listView.setDividerHeight(15);

		listView.setLayoutParams(params);
		// Scroll events reach ListScrollListener, which receives the image loader and an
		// EndlessScrollListener wrapping this list.
		listView.setOnScrollListener(new ListScrollListener(ImageCacheManager.getInstance().getImageLoader(), new EndlessScrollListener(Objects.requireNonNull(listView))));

		// The fragment must be created with a "username" argument. It is sent with every request
		// and shown in the empty message.
		username = getArguments().getString("username");

		View overlay = inflater.inflate(R.layout.fragment_custom_progress, container, false);
		retryButton = overlay.findViewById(R.id.try_againButton);
		retryButton.setOnClickListener(this);
		errorImage = (ImageView) overlay.findViewById(R.id.connection_error_image);

		return overlay;
	}

	public final void showEmptyMessage(String username) {
		if (isAdded()) {
			// If username matches the signed-in user's name, ignoring case, the first-person text
			// is used. Otherwise the name is formatted into the generic text. The isAdded check
			// ensures getString runs only while the fragment is attached.
			if (currentUser != null && this.username.equalsIgnoreCase(currentUser.username)) {
				setEmptyText(R.string.no_follower_user_me);
			} else {
				setEmptyText(String.format(getString(R.string.no_follower_user), username));
			}
		}

	}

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
			// Retry shows the progress view and fetches the current page again. That page number
			// was not advanced by the failed attempt.
			fetchData(true);
			break;

		}// switch
	}// onClick

	/**
	 * When showProgressBar is true, the content is hidden behind the progress view. Paging passes
	 * false so the visible rows stay on screen.
	 */
	final void fetchData(boolean showProgressBar) {
		if (showProgressBar) {
			setContentShown(false);
		}
		new Thread(new FollowersFetchTask(this)).start();
	}// fetchData().

	/**
	 * If nothing is listed yet, this fetches quietly. A disabled state removes the first user
	 * whose username matches the label, ignoring case. An enabled state puts the signed-in user at
	 * the top. The refresh is posted with runOnUiThread so it runs on the main thread whichever
	 * thread posted the event.
	 */
	public void onEvent(LoadState state) {
		if (state != null && userAdapter == null) {
			// Nothing listed yet (no followers before): load the list anew.
			fetchData(false);
		} else if (state != null) {

			if (!state.getEnabled()) {
				// Remove the user named by the event from the list.
				List<User> items = userAdapter.getItems();
				String label = state.getLabel();
				int pos = -1;
				List<User> listedUsers = userAdapter.getItems();
				for (int i = 0; i < listedUsers.size(); i++) {
					if (label.equalsIgnoreCase(listedUsers.get(i).username)) {
						pos = i;
						break;
					}
				}

				if (pos != -1) {
					items.remove(pos);
				}
			} else {
				userAdapter.addFirst(UserSessionStore.getLoggedInUser(getActivity()));

			}
			getActivity().runOnUiThread(new FollowersNotifyTask(this));
		}
	}

	/**
	 * Acts only when the fragment started offline and result is true. connected is set first, so
	 * repeated true events do not start more fetches.
	 */
	public void onEvent(Boolean result) {
		if (!connected && result) {
			connected = true;
			fetchData(true);
		}
	}

	/**
	 * Shows the error state: empty content, the retry button and the "something went wrong" text,
	 * with the connection image hidden.
	 */
	final void showError() {
		setContentEmpty(true);
		setContentShown(true);
		errorImage.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		setEmptyText(R.string.something_went_wrong);
	}
	
	/**
	 * Hides the retry button and error image, then shows the list content.
	 */
	final void showList() {
		errorImage.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		setContentEmpty(false);
		setContentShown(true);
	}
}
