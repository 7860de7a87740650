/*
 * Shows a paged, endlessly scrolling list of recommended places for a saved location and for a
 * type code taken from the host activity's home icon. loadData starts a RecommendedFetchTask on a
 * new thread. That task builds or refills the adapter and posts a message code to
 * RecommendedHandler, which updates the list, advances page and switches between content, empty
 * and error states on the main thread. LoadMoreListener calls loadData(false) while the user
 * scrolls, and onResult("reset_list") reloads the saved location and restarts from page 1. The
 * helper classes read and write this fragment's package-visible fields directly, so onCreate and
 * onCreateView must run before any load.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.custom.widget.EndlessScrollListener;
import com.weldazo.custom.widget.ListScrollListener;
import com.weldazo.explore.R;
import com.weldazo.explore.RecommendedNearbyActivity;
import com.weldazo.explore.adapter.RecommendedAdapter;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.explore.helpers.StringCallback;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.geopoint.Geopoint;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.Objects;

public class ShowcaseFragment extends BaseDetailFragment
        implements View.OnClickListener, StringCallback {
    private static final String TAG = ShowcaseFragment.class.getSimpleName();
    /**
     * The list view of recommended items
     */
    EndlessListView listView;
    private View listContainer;
    /**
     * Adapter for the listview
     */
    public RecommendedAdapter recommendedAdapter;
    /**
     * Type code sent with every fetch and passed to the detail screen; onCreate limits it to 1201,
     * 1202 or 1203.
     */
    int recommendedType;
    /**
     * Items from the latest fetch once an adapter already exists; RecommendedHandler hands them to
     * the adapter.
     */
    public ArrayList<Recommended> recommendedItems;
    /**
     * Listens to item clicks in the list view
     */
    AdapterView.OnItemClickListener itemClickListener = new RecommendedItemClickListener(this);
    /**
     * Volatile because the fetch thread reads location and page while the main thread replaces or
     * increments them.
     */
    volatile GeoPoint location;
    /**
     * Set in onActivityCreated, and by onEvent when it starts a load for a connection reported
     * after a start without one.
     */
    private boolean isConnected;
    /**
     * Next page to request: starts at 1, is incremented by the handler after each successful load,
     * and is reset to 1 by onResult.
     */
    volatile int page = 1;

    /**
     * Listener to load more items when scrolling down the list
     */
    EndlessListener loadMoreListener = new LoadMoreListener(this);
    /**
     * Handler for updating UI
     */
    Handler handler = new RecommendedHandler(this);
    /**
     * Cleared by the handler when a fetch reports no more data; while false (until onResult
     * restarts the list), LoadMoreListener only shows a toast instead of loading.
     */
    boolean hasMore;
    View tryAgainButton;
    private ImageView errorImage;
    private String title = "Recommended";

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listContainer is inflated in onCreateView, so this relies on onCreateView having run
        // first.
        setContentView(listContainer);
        setEmptyText(R.string.no_data);
        // The retry button stays hidden until showError reveals it after a failed fetch.
        tryAgainButton.setVisibility(View.GONE);

        // Without a network no fetch starts; the empty state shows the connection error text and
        // image instead of a progress indicator.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            isConnected = true;
            loadData(true);
        } else {
            isConnected = false;
            setEmptyText(R.string.connection_error);
            setContentEmpty(true);
            setContentShown(true);
            errorImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((RecommendedNearbyActivity) getActivity()).homeAddress = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);

        hasMore = true;

        // Set Default current location
        LocationInfo info = SavedLocationStore.loadLocation(getActivity());
        location = new GeoPoint(info.getLatitude(), info.getLongitude());

        // Set selected nearme type
        switch (((RecommendedNearbyActivity) getActivity()).homeIcon.getType()) {
            case 1201:
                recommendedType = 1201;
                break;
            case 1202:
                recommendedType = 1202;
                break;
            case 1203:
                recommendedType = 1203;
                break;
            default:
                recommendedType = 1201;
                break;
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Get the listcontainer, will be inflated later
        listContainer = inflater.inflate(R.layout.listview, null);

        // Create a list view inside r.layout.listview
        listView = (EndlessListView) listContainer.findViewById(R.id.listview);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(itemClickListener);
        // The scroll listener combines the image loader with an EndlessScrollListener over the
        // list; requireNonNull throws here if the layout has no R.id.listview, instead of failing
        // later on scroll.
        listView.setOnScrollListener(new ListScrollListener(ImageCacheManager
                .getInstance().getImageLoader(), new EndlessScrollListener(
                Objects.requireNonNull(listView))));

        // Inflate R.layout.fragment_custom_progress
        View v = inflater.inflate(R.layout.fragment_custom_progress, container,
                false);

        tryAgainButton = v.findViewById(R.id.try_againButton);
        tryAgainButton.setOnClickListener(this);

        errorImage = (ImageView) v.findViewById(R.id.connection_error_image);


        // The returned view is the progress layout, not listContainer; onActivityCreated puts
        // listContainer inside it through setContentView.
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Update location
        Geopoint currentLocation = ((RecommendedNearbyActivity) getActivity()).locationHelper.getCurrentLocation()
                .toGeopoint();
        // Before the first successful fetch there is no adapter, so the new location is only
        // applied once items exist.
        if (isAdded() && recommendedAdapter != null) {
            recommendedAdapter.updateLocation(currentLocation);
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        setUserVisibleHint(true);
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
                // Retry shows the progress indicator again; page is unchanged, so the same page is
                // requested once more.
                loadData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Loads data
     *
     * @param fresh specifies if the progress indicator should be shown while
     *              loading
     */
    final void loadData(boolean fresh) {
        if (fresh) {
            setContentShown(false);
        }
        // The network call runs off the main thread, and its outcome comes back only through
        // handler messages.
        new Thread(new RecommendedFetchTask(this)).start();
    }

    public void onEvent(Boolean connected) {
        // A load starts only when the fragment began without a network and a true value arrives,
        // and only once.
        if (!isConnected && connected) {
            isConnected = true;
            loadData(true);
        }
    }

    @Override
    public final void onResult(String result) {
        // Only the string "reset_list", compared ignoring case, has an effect; any other result is
        // ignored.
        if ("reset_list".equalsIgnoreCase(result)) {
            new StringBuilder().append(result);
            new StringBuilder().append(recommendedType);
            // Rereads the saved location so the restarted fetch uses the newly chosen place.
            LocationInfo info = SavedLocationStore.loadLocation(getActivity());
            location = new GeoPoint(info.getLatitude(), info.getLongitude());
            // if list is already loaded, clear it
            if (recommendedAdapter != null) {
                recommendedAdapter.getItems().clear();
            }
            // With the adapter nulled, the fetch task builds a new adapter and the handler
            // attaches it, instead of updating the old one.
            recommendedAdapter = null;
            listView.setAdapter(null);
            listView.setLoadMoreListener(null);
            page = 1;
            hasMore = true;
            loadData(true);
        }
    }

    /**
     * Used when a fetch fails while nothing is listed: the retry button is shown, the connection
     * image is hidden, and a generic error text is set.
     */
    final void showError() {
        setContentEmpty(true);
        setContentShown(true);
        errorImage.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.VISIBLE);
        setEmptyText(R.string.something_went_wrong);
    }

    /**
     * Called by the handler once items have arrived and content is not yet shown.
     */
    final void showContent() {
        errorImage.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.GONE);
        setContentEmpty(false);
        setContentShown(true);
    }
}
