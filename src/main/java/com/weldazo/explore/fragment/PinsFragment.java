/*
 * Shows the pins of one place in an endless list, with a button that opens one of two review
 * screens depending on the host activity's nearby flag. loadPins starts a PinsLoader thread, which
 * reads placeId and pageNumber, fills adapter or pins, and posts a status to PinsHandler. The
 * handler attaches or extends the adapter and switches among the content, empty and error states
 * through showContent, showEmpty and showError. A matching RecentActivities event from EventBus
 * puts a new pin at the top, and a true network event loads after an offline start.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.custom.widget.EndlessScrollListener;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.PinsAdapter;
import com.weldazo.explore.api.model.PlacePins;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.image.ImageCacheManager;

import java.util.ArrayList;
import java.util.Objects;

import de.greenrobot.event.EventBus;

public class PinsFragment extends BaseDetailFragment implements View.OnClickListener {

    protected static final String TAG = PinsFragment.class.getSimpleName();
    private static PinsFragment instance = null;
    private FragmentActivity activity;
    private View rootView;
    /**
     * ListView Adapter.
     */
    PinsAdapter adapter;
    /**
     * For ListLoading
     */
    int pageNumber = 1;
    /**
     * pageNumber starts at 1 and is sent with placeId on each request; PinsHandler advances it
     * after each page and clears hasMore when the server reports no more data.
     */
    boolean hasMore = true;
    EndlessListView listView;
    private View addReviewButton;
    TextView retryButton;
    private ImageView errorImage;
    /**
     * Given a transparent background by PinsHandler once pins are shown.
     */
    View contentContainer;
    private boolean online;
    /**
     * Attached to the list by PinsHandler only when it first sets the adapter.
     */
    EndlessListener loadMoreListener = new PinsLoadMoreListener(this);
    private TextView reviewText;
    private String title = "Pins";
    /**
     * Place id taken from the host activity in onCreate; sent with each page request and matched
     * against incoming RecentActivities.
     */
    String placeId;
    /**
     * List of PlacePins.
     */
    public ArrayList<PlacePins> pins;

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that creates the fragment; PinsLoader and onEvent both post to it.
     */
    Handler handler = new PinsHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindView(rootView);

        showMessage("");

        // Offline, both buttons are hidden and the connection image shown; the load waits for a
        // true network event.
        if (NetworkUtils.isConnected(getActivity())) {
            online = true;
            loadPins(true);
        } else {
            online = false;
            showMessage(R.string.connection_error);
            setEmptyVisible(true);
            setContentVisible(true);

            errorImage.setVisibility(View.VISIBLE);
            addReviewButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept so onEvent can build an adapter.
        activity = getActivity();
        EventBus.getDefault().register(this);
        // The host must be an ExplorePlaceDetailActivity; its eloc field is used as the place id.
        placeId = ((ExplorePlaceDetailActivity)getActivity()).eloc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView holds the list and is passed to bindView later; the view returned to the
        // framework is the separate progress layout inflated below.
        rootView = inflater.inflate(R.layout.listview, container, false);

        listView = (EndlessListView) rootView.findViewById(R.id.listview);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        listView = (EndlessListView) rootView.findViewById(R.id.listview);
        listView.setSelector(R.color.transparent);
        listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
        listView.setDividerHeight(15);
        listView.setLayoutParams(params);

        // requireNonNull makes a missing list view fail here with NullPointerException; the image
        // loader and an EndlessScrollListener for this list are combined into one scroll listener.
        listView.setOnScrollListener(new com.weldazo.custom.widget.ListScrollListener(ImageCacheManager.getInstance().getImageLoader(),
                new EndlessScrollListener(Objects.requireNonNull(listView))));


        // The retry button, add-review button, error image and content container all come from
        // this layout, which is the view returned.
        final View v = inflater.inflate(R.layout.fragment_pins_reviews_progress, container, false);
        retryButton = (TextView) v.findViewById(R.id.try_againButton);
        retryButton.setOnClickListener(this);

        addReviewButton = v.findViewById(R.id.add_pins_review_button);
        reviewText = (TextView) v.findViewById(R.id.pin_review_text);

        addReviewButton.setBackgroundResource(R.drawable.canonical_blue_button_selector);
        reviewText.setText(R.string.been_here);
        reviewText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_been_here_white, 0, 0, 0);

        addReviewButton.setOnClickListener(this);

        errorImage = (ImageView) v.findViewById(R.id.connection_error_image);
        contentContainer = v.findViewById(R.id.content_container);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
                loadPins(true);
                break;

            case R.id.add_pins_review_button:
                // The host activity's nearby flag picks which review screen opens.
                if (((ExplorePlaceDetailActivity) getActivity()).nearby) {
                    NearbyDetailFragment.openPinReviews(getActivity());
                } else {
                    RecommendedDetailFragment.openBeenHere(getActivity());
                }
                break;
        }
    }

    /**
     * Empty state: blank message, no retry button or error image, and the add-review button
     * offered.
     */
    final void showEmpty() {
        showMessage("");
        retryButton.setVisibility(View.GONE);
        addReviewButton.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        setEmptyVisible(true);
        setContentVisible(true);
    }

    /**
     * Error state turns the retry button into an orange error button without an icon and hides the
     * add-review button.
     */
    final void showError() {
        retryButton.setBackgroundResource(R.drawable.canonical_orange_button_selector);
        showMessage(R.string.something_went_wrong);
        retryButton.setText(R.string.error_button);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        addReviewButton.setVisibility(View.GONE);
        setEmptyVisible(true);
        setContentVisible(true);
        errorImage.setVisibility(View.GONE);
    }

    /**
     * Content state leaves the message as it is and only toggles the buttons, error image and
     * empty view.
     */
    final void showContent() {
        addReviewButton.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        setEmptyVisible(false);
        setContentVisible(true);
    }

    /**
     * showLoader hides the content while loading; load-more passes false to keep the list visible.
     */
    final void loadPins(final boolean showLoader) {
        if (showLoader) {
            setContentVisible(false);
        }
        // Start lengthy operation in a background thread
        new Thread(new PinsLoader(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only "atlas" activities whose place id matches this place, ignoring case, become pins. The
     * pin is added to the adapter here, before what 5 asks PinsHandler to attach or refresh the
     * list and show the content.
     */
    public void onEvent(RecentActivities recentActivities) {
        if(recentActivities != null
                && recentActivities.type.equals("atlas")
                && recentActivities.placeID.equalsIgnoreCase(placeId)) {
            final PlacePins pin = new PlacePins();
            pin.createDate = recentActivities.time;
            pin.name = recentActivities.name;
            pin.story = recentActivities.story;
            pin.username = recentActivities.username;
            pin.userPhoto = recentActivities.userPhoto;

            if (adapter == null ) {
                final ArrayList<PlacePins> list = new ArrayList<PlacePins>(1);
                list.add(pin);
                adapter = new PinsAdapter(activity, list);
            } else {
                adapter.addFirst(pin);
            }
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * While online is false, a true network event sets it and loads pins; once online is true,
     * later events change nothing.
     */
    public void onEvent(Boolean networkState) {
        if (!this.online && networkState) {
            online = true;
            loadPins(true);
        }
    }
}
