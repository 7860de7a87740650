/*
 * Lists places near a saved location for one category, with a collapsible panel of subcategory
 * filters above the list. Each load starts a NearbyLoader on a new thread, which reads location,
 * pageNumber and the query and posts its outcome to NearbyHandler. The handler appends the page to
 * places and calls updateList, which builds or refreshes the PoiListAdapter and advances
 * pageNumber. A filter tap or a "reset_list" result goes through onResult, which empties the list
 * and restarts at page 0. EventBus events start a load when the network returns and close the
 * filter panel when position 0 is reported.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldazo.custom.widget.AnimatingRelativeLayout;
import com.weldazo.custom.widget.EndlessListView;
import com.weldazo.custom.widget.EndlessListener;
import com.weldazo.explore.R;
import com.weldazo.explore.RecommendedNearbyActivity;
import com.weldazo.explore.adapter.PoiListAdapter;
import com.weldazo.explore.data.HomeIcon;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.CategoryCodes;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.explore.helpers.StringCallback;
import com.weldazo.explore.state.PositionHolder;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class NearbyFragment extends BaseDetailFragment implements View.OnClickListener, StringCallback {

    private static final String TAG = NearbyFragment.class.getSimpleName();
    /**
     * Attached to the list only when updateList creates an adapter; onResult detaches it while a
     * new query reloads.
     */
    private EndlessListener endlessListener = new NearbyLoadMoreListener(this);
    public AnimatingRelativeLayout animatedLayout = null;
    private boolean online;
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that creates the fragment.
     */
    Handler handler = new NearbyHandler(this);
    /**
     * Replaced each time loadPlaces starts a thread; NearbyHandler compares every message's object
     * with it and reads its page.
     */
    NearbyLoader loader;
    String selectedFilter = null;
    /**
     * Category code sent as the query; onAttach first takes it from the activity's selected name,
     * and filter taps replace it with the code from filters.
     */
    String category;
    /**
     * Maps subcategory display names to category codes, built in onCreate from the home icon's
     * category.
     */
    HashMap<String, String> filters;
    /**
     * Keys of filters, shown as the rows of the subcategory list, so a clicked row position
     * indexes this array directly.
     */
    String[] subcategories;

    public PoiListAdapter adapter;

    private ListView subcategoryList;
    ArrayList<POIExtended> places = new ArrayList<POIExtended>();

    /**
     * Volatile because the loader's background thread reads these while the fragment's callbacks
     * write them.
     */
    volatile GeoPoint location;
    volatile int pageNumber;
    /**
     * Cleared by NearbyHandler when a page comes back empty; onCreate and onResult set it back to
     * true.
     */
    boolean hasMore;

    View retryButton;

    private View rootView;
    EndlessListView listView;
    AdapterView.OnItemClickListener subcategoryClickListener = new FilterItemClickListener(this);

    private View filterButton;
    private ImageView errorImage;
    TextView filterText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindView(listView);

        showMessage(R.string.no_data);

        // Offline, online stays false, so the first true network event delivered through onEvent
        // starts the load instead.
        if (NetworkUtils.isConnected(getActivity())) {
            online = true;
            loadPlaces(category, true);
        } else {
            online = false;
            showMessage(R.string.connection_error);
            setEmptyShown(true);
            setContentShown(true);

            errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The fragment registers itself with the host activity and reads its preselected name;
            // if the host is another type, the cast throws and the exception is caught here,
            // leaving category unchanged.
            final RecommendedNearbyActivity nearbyActivity = (RecommendedNearbyActivity) getActivity();
            category = nearbyActivity.selectedName;
            nearbyActivity.selectedLocation = this;
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        pageNumber = 0;
        hasMore = true;

        // The saved location is read once here; afterwards only a "reset_list" result in onResult
        // reads it again.
        final LocationInfo loc = SavedLocationStore.loadLocation(getActivity());
        location = new GeoPoint(loc.getLatitude(), loc.getLongitude());

        // The launching intent must carry a "homeIcon" parcelable; its category picks the
        // subcategory map.
        final HomeIcon homeIcon = getActivity().getIntent().getParcelableExtra("homeIcon");
        filters = new CategoryCodes().getCategoryCodes(homeIcon.getCategory());
        subcategories = ExploreUtils.extractKeys(filters);

        // The first key starts as the selected filter, so filters needs at least one entry here.
        selectedFilter = subcategories[0];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.nearby_listview, container, false);

        // Full-size layout with 15-pixel margins on every side, applied to the list inflated next.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(15, 15, 15, 15);

        // The list alone is the content, so the filter above it stays when the list is empty
        listView = ((EndlessListView) inflater.inflate(R.layout.nearby_list, null));
        listView.setSelector(R.color.transparent);
        listView.setDivider(getResources().getDrawable(R.drawable.abs__ab_bottom_transparent_dark_holo));
        listView.setDividerHeight(15);
        listView.setLayoutParams(params);

        animatedLayout = ((AnimatingRelativeLayout) rootView.findViewById(R.id.animated_layout));
        animatedLayout.setOnClickListener(this);

        filterText = ((TextView) rootView.findViewById(R.id.filter_text));
        filterButton = rootView.findViewById(R.id.filter_button);
        filterButton.setOnClickListener(this);

        // Filtering is offered only when there are two or more subcategories; the label starts on
        // the first one, matching selectedFilter from onCreate.
        if (subcategories != null && subcategories.length > 1) {
            filterButton.setVisibility(View.VISIBLE);

            final String filterTxt = "<font color='#b6b6b6'>Filter: </font>" + subcategories[0];
            filterText.setText(Html.fromHtml(filterTxt));
        } else {
            filterButton.setVisibility(View.GONE);
        }

        try {
            // The rows come from the same array FilterItemClickListener indexes, so a clicked
            // position maps straight to its key.
            if (subcategories != null) {

                final ArrayAdapter<String> subcatList = new ArrayAdapter<String>(getActivity(), R.layout.list_items,
                        subcategories);

                subcategoryList = ((ListView) rootView.findViewById(R.id.listview_subcategory));
                subcategoryList.setAdapter(subcatList);
                subcategoryList.setOnItemClickListener(subcategoryClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        retryButton = rootView.findViewById(R.id.try_againButton);
        retryButton.setOnClickListener(this);

        errorImage = (ImageView) rootView.findViewById(R.id.connection_error_image);

        setHasOptionsMenu(true);
        return rootView;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        setUserVisibleHint(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResult(String result) {
        // "reset_list" keeps the category but reloads the saved location; any other result is
        // taken as a new category code.
        if ("reset_list".equalsIgnoreCase(result)) {

            final LocationInfo loc = SavedLocationStore.loadLocation(getActivity());
            location = new GeoPoint(loc.getLatitude(), loc.getLongitude());
        } else {
            category = result;
        }

        // Clearing the adapter and detaching it makes the next updateList build a new adapter over
        // places and reattach the load-more and click listeners.
        places.clear();
        adapter = null;
        listView.setAdapter(null);
        listView.setLoadMoreListener(null);
        // Paging restarts from page 0, and hasMore is reset so load-more works again after an
        // earlier empty page.
        pageNumber = 0;
        hasMore = true;

        loadPlaces(category, true);
    }

    /**
     * showLoader hides the content while loading; load-more passes false so the list stays
     * visible. Storing the new loader in the loader field before its thread starts is what lets
     * NearbyHandler ignore answers from earlier loaders.
     */
    final void loadPlaces(final String query, final boolean showLoader) {
        if (showLoader)
            setContentShown(false);

        // Start lengthy operation in a background thread
        new Thread(loader = new NearbyLoader(this, query)).start();
    }

    private String title = "Nearby";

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
        // The filter button and the panel itself both toggle the panel; retry reloads the current
        // category with the loader shown.
        switch (v.getId()) {
            case R.id.try_againButton:
                loadPlaces(category, true);
                break;

            case R.id.filter_button:
                toggleFilter();
                break;

            case R.id.animated_layout:
                toggleFilter();
                break;
        }
    }

    /**
     * Called by NearbyHandler after a page has been appended to places. With no attached adapter
     * (first page, or after onResult) it builds one over the shared places list and attaches the
     * listeners; otherwise it only notifies the adapter of the change.
     */
    final void updateList() {
        if (adapter != null && listView.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PoiListAdapter(getActivity(), places);

            listView.setAdapter(adapter);
            listView.setLoadMoreListener(endlessListener);
            listView.setOnItemClickListener(new PlaceItemClickListener(this));
        }

        // Only a load that hid the content switches back to the list here and hides the error
        // image and retry button.
        if (!isContentShown()) {
            errorImage.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);

            setEmptyShown(false);
            setContentShown(true);
        }

        // Counts the pages shown, so the next loader asks for the following page: after pages 0
        // and 1 arrive it is 2.
        pageNumber++;
    }

    /**
     * EventBus delivers connectivity as a Boolean. While online is false, a true value sets it and
     * loads the current category; once online is true, later events change nothing.
     */
    public void onEvent(Boolean networkState) {
        if (!this.online && networkState) {
            online = true;
            loadPlaces(category, true);
        }
    }

    private void toggleFilter() {
        if (!animatedLayout.isExpanded()) {
            animatedLayout.expand();
        } else {
            animatedLayout.collapse();
        }
    }

    public void onEvent(PositionHolder positionHolder) {
        // Position 1 with a filter selected does nothing; position 0 closes the filter panel if it
        // is open.
        if (positionHolder.position == 1 && selectedFilter != null) {

        } else if (positionHolder.position == 0) {
            if (animatedLayout.isExpanded()) {
                animatedLayout.collapse();
            }
        }
    }
}
