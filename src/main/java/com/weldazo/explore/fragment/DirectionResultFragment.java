/*
 * Shows the trip held in Explore.currentTrip as a list of advices, with its total distance and
 * duration, and lets the user switch between that list and a child map. onCreate captures the trip
 * once. onCreateView builds the list and adds a MapFragment only when the child manager does not
 * already hold one. onStart fills the text views and the adapter. Tapping the bottom bar flips
 * visibility between the map and list containers, and the map is refreshed each time it is shown.
 */
package com.weldazo.explore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.Explore;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.DirectionListAdapter;
import com.weldazo.routing.model.latest.Trip;

public final class DirectionResultFragment extends Fragment
        implements View.OnClickListener {

    ListView advicesList;
    private MapFragment mapFragment;
    private View mapContainer;
    private View listContainer;
    private TextView toggleText;
    private View directionsLayout;

    private TextView distanceView;
    private TextView timeView;
    Trip trip;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trip is read once per creation. A trip stored later by DirectionsTask reaches the
        // screen through the new DirectionResultFragment it creates.
        trip = Explore.currentTrip;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.directionresultlist, null);
        advicesList = (ListView) rootView.findViewById(R.id.directionlist);

        // The transparent selector and divider, with a 15-pixel divider height, leave gaps between
        // advice rows without drawing any line.
        advicesList.setSelector(getResources().getDrawable(
                android.R.color.transparent));
        advicesList.setDivider(getResources().getDrawable(
                android.R.color.transparent));
        advicesList.setDividerHeight(15);

        LayoutInflater activityInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is added here, before onStart sets the adapter. Older ListView versions
        // reject footers that are added after setAdapter.
        View view = activityInflater.inflate(R.layout.listviewfooter, null, false);
        advicesList.addFooterView(view);

        directionsLayout = rootView.findViewById(R.id.main_direction_layout);
        distanceView = (TextView) rootView.findViewById(R.id.total_distance);
        timeView = (TextView) rootView.findViewById(R.id.total_time);
        mapContainer = rootView.findViewById(R.id.map_container);
        listContainer = rootView.findViewById(R.id.list_container);
        toggleText = (TextView) rootView.findViewById(R.id.show_on_map);
        rootView.findViewById(R.id.bottom_map_layout).setOnClickListener(this);

        FragmentManager fragmentManager = getChildFragmentManager();
        // After a configuration change the child manager restores the earlier map fragment, so a
        // new one is added only when none is found. Adding one every time would stack two maps in
        // the container.
        mapFragment = (MapFragment) fragmentManager.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = new MapFragment();
            // The map receives the hosting activity's intent extras as its arguments.
            mapFragment.setArguments(getActivity().getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .add(R.id.map_container, mapFragment).commit();
        }

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        try {
            // If trip is null or cannot be formatted, the exception is printed and the distance,
            // time and list stay empty.
            distanceView.setText(Trip.getLength(trip.getLength()));
            timeView.setText(Trip.getDuration(trip.getDuration()));

            DirectionListAdapter adapter = new DirectionListAdapter(
                    getActivity(), trip.getAdvices());
            advicesList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_map_layout:
                toggleMapView();
                break;
            default:
                break;
        }
    }

    public final void toggleMapView() {
        // Clicks that arrive while the fragment is not attached to an activity are ignored.
        if (isAdded()) {
            // The visibility of mapContainer is the only record of which view is showing, and
            // isMapVisible reads the same state.
            if (mapContainer.getVisibility() == View.VISIBLE) {
                mapContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                toggleText.setText(R.string.show_on_map);
            } else {
                // refresh() runs on every switch to the map, before the container is made visible.
                mapFragment.refresh();
                mapContainer.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                toggleText.setText(R.string.show_list);
                FlurryAgent.logEvent("MapView_Directions");
            }
        }
    }

    public final boolean isMapVisible() {
        // Returns false when the fragment is detached, even if the map container was last left
        // visible.
        return isAdded() && mapContainer.getVisibility() == View.VISIBLE;
    }
}
