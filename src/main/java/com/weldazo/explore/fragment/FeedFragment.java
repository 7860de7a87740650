/*
 * Shows an activity feed inside the progress and empty views of BaseDetailFragment and loads its
 * data on a background thread. getInstance hands out a shared fragment and replaces it once its
 * activity is gone. onCreate registers with EventBus, and onDestroy undoes that. onCreateView
 * inflates the list and the container. onActivityCreated installs the list and either starts the
 * first fetch or shows a connection error. EventBus delivers RecentActivities items to prepend,
 * and Boolean network results that can trigger a reload. The retry button also refetches.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.custom.widget.EndlessScrollListener;
import com.weldazo.custom.widget.ListScrollListener;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.ActivityFeedAdapter;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.image.ImageCacheManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

public class FeedFragment extends BaseDetailFragment implements View.OnClickListener {
    /**
     * Static reference used by getInstance, which keeps the fragment alive between calls.
     */
    private static FeedFragment instance = null;
    EndlessListView listView;
    ActivityFeedAdapter adapter;
    View retryButton;
    public ArrayList<RecentActivities> activities;
    boolean loading = false;
    int page = 1;
    EndlessListener loadMoreListener;
    int total = 0;
    private View rootView;
    /**
     * Marked volatile so that a write on one thread is seen on another. fetchFeed runs
     * ActivitiesLoader on a separate thread.
     */
    volatile int nextPage = 1;
    Handler handler;
    private String logTag = FeedFragment.class.getSimpleName();
    boolean hasMore = true;
    private ImageView errorImage = null;
    private String title = "Feed";


    public static FeedFragment getInstance() {
        // A home screen made anew (the earlier one destroyed) gets a new feed, not the old one's
        // list and paging state
        if (instance == null || instance.getActivity() == null) {
            instance = new FeedFragment();
        }
        return instance;
    }

    /**
     * The listener and handler are each built around this fragment, so every instance gets its own
     * pair at construction.
     */
    public FeedFragment() {
        super();
        loadMoreListener = new EndlessLoadListener(this);
        handler = new FeedHandler(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView, the list layout inflated in onCreateView, becomes the content shown by the
        // progress container.
        setContentView(rootView);
        setEmptyText(R.string.no_data);

        // loading is set before the fetch so that a network event arriving meanwhile does not
        // start a second one.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loading = true;
            fetchFeed(true);
        } else {
            // While offline, loading stays false so a later true network event can start the first
            // fetch.
            loading = false;
            setEmptyText(R.string.connection_error);
            setContentEmpty(true);
            setContentShown(true);
            errorImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the offline branch in onActivityCreated, this hides the error image and shows the
     * retry button with a generic message.
     */
    final void showError() {
        setContentEmpty(true);
        setContentShown(true);
        errorImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        setEmptyText(R.string.something_went_wrong);
    }

    final void showContent() {
        errorImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        setContentEmpty(false);
        setContentShown(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Each new creation starts again from page 1.
        nextPage = 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview, null);

        // The list fills its parent in both directions, with a 15-pixel margin on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        layoutParams.setMargins(15, 15, 15, 15);
        listView = (EndlessListView) rootView.findViewById(R.id.listview);
        listView.setSelector(R.color.transparent);
        listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
        listView.setDividerHeight(15);
        listView.setLayoutParams(layoutParams);
        // Scroll events go through ListScrollListener, which is given the shared image loader and
        // an EndlessScrollListener bound to the same list.
        listView.setOnScrollListener(new ListScrollListener(ImageCacheManager.getInstance().getImageLoader(),
                new EndlessScrollListener(Objects.requireNonNull(listView))));

        // The list layout is handed to the progress container in onActivityCreated
        View view = inflater.inflate(R.layout.fragment_custom_progress, container, false);
        retryButton = view.findViewById(R.id.try_againButton);
        retryButton.setOnClickListener(this);
        errorImage = (ImageView) view.findViewById(R.id.connection_error_image);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null event skips the insert but still sends message code 5 to the handler.
     */
    public void onEvent(RecentActivities activities) {
        if (activities != null) {
            adapter.addFirst(activities);
        }
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter may still be null at resume, and then no refresh is done.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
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
                // Retry always shows the loader and leaves loading unchanged, unlike
                // onActivityCreated and onEvent(Boolean).
                fetchFeed(true);
                break;
        }
    }

    /**
     * When showLoader is true the content is hidden behind the progress view. Each call starts its
     * own thread running ActivitiesLoader for this fragment.
     */
    final void fetchFeed(boolean showLoader) {
        if (showLoader) {
            setContentShown(false);
        }
        new Thread(new ActivitiesLoader(this)).start();
    }

    /**
     * A true result reloads only when loading is false, for example after the fragment started
     * offline. False results are ignored.
     */
    public void onEvent(Boolean networkResult) {
        if (!loading && networkResult) {
            loading = true;
            fetchFeed(true);
        }
    }
}
