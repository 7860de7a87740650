/*
 * Lets the user pick a location and returns it to the calling activity as the activity result.
 * There are three ways to pick: a grid of cities parsed from JSON cached in the "city" shared
 * preferences, auto-complete suggestions fed by ElocationSearchWatcher, and a current-location
 * button shown only when the latest fix lies inside IndiaBounds.BOUNDS. Each way puts latitude and
 * longitude (degrees times one million, as ints) and an address into the activity's own intent,
 * sets RESULT_OK and finishes. Location fixes arrive through the LocationFragment callbacks and
 * are kept in location.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.AutoCompleteAdapter;
import com.weldazo.explore.adapter.CityListAdapter;
import com.weldazo.explore.api.response.CityResponse;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.search.ElocationSearchWatcher;
import com.weldazo.util.GeoPoint;

import java.util.HashMap;
import java.util.Map;

public class SetLocationFragment extends LocationFragment implements View.OnClickListener {

	static final String TAG = SetLocationFragment.class.getSimpleName();
	/**
	 * Package-visible so that the click listeners can hide the keyboard from it after a choice.
	 */
	AutoCompleteTextView locationInput;
	private AutoCompleteAdapter cityAdapter;
	private GridView cityGrid;
	private ListView suggestionList;
	boolean hasLocation = false;

	/**
	 * Listens to clicks on auto complete suggestions
	 */
	AdapterView.OnItemClickListener suggestionItemClickListener = new SuggestionItemClickListener(
			this);

	private Button currentLocationButton;
	/**
	 * Latest fix from the location callbacks; it is null until the first one, and the button has
	 * no click listener until then.
	 */
	Location location = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Populate city grid view
		String cityData = this.getActivity()
				.getSharedPreferences("city", Context.MODE_PRIVATE)
				.getString("city_data", null);
		new StringBuilder().append(cityData);
		if (cityData != null) {
			// Gson maps the stored JSON onto CityResponse, whose data list feeds the grid.
			CityResponse cityResponse = new Gson().fromJson(cityData,
					CityResponse.class);
			// This local variable shadows the field of the same name; the field holds an
			// AutoCompleteAdapter and is not used here.
			CityListAdapter cityAdapter = new CityListAdapter(getActivity(),
					cityResponse.data);
			cityGrid.setAdapter(cityAdapter);
			cityGrid.setOnItemClickListener(new CityItemClickListener(this));
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.set_location, container, false);

		// Create adapters for search city
		cityAdapter = new AutoCompleteAdapter(getActivity());

		// Prepare search old by location
		locationInput = (AutoCompleteTextView) v
				.findViewById(R.id.set_location_search_location_exittext);
		locationInput.setHint(R.string.search_for_a_location);

		cityGrid = (GridView) v.findViewById(R.id.city_listview);

		suggestionList = (ListView) v.findViewById(R.id.suggesion_listview);
		suggestionList.setOnItemClickListener(suggestionItemClickListener);

		// listen to text input
		locationInput
				.addTextChangedListener(new ElocationSearchWatcher(getActivity(),
						suggestionList, locationInput, cityGrid));
		
		// No listener is set here; updateCurrentLocationButton adds one only once a location
		// exists, so onClick never reads a null location for this button.
		currentLocationButton = (Button) v
				.findViewById(R.id.set_location_current_location_text);

		return v;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.set_location_current_location_text:
			Map<String, String> params = new HashMap<String, String>();
			params.put("source", "current_location");
			FlurryAgent.logEvent("Change_Location", params);
			
			Intent intent = getActivity().getIntent();
			// Coordinates leave as degrees times one million truncated to int, so a latitude of
			// 12.5 becomes 12500000.
			intent.putExtra("latitude", (int) (location.getLatitude() * 1E6));
			intent.putExtra("longitude", (int) (location.getLongitude() * 1E6));
			// The current-location path sends an empty address, while the city and suggestion
			// paths send a name or address.
			intent.putExtra("address", "");
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			ExploreUtils.hideKeyboard(getActivity(), locationInput);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs on every location callback: it hides the button when the fix is outside the bounds,
	 * shows it otherwise, and sets the click listener again each time.
	 */
	private void updateCurrentLocationButton() {
		if (location != null) {
			GeoPoint userLocation = new GeoPoint(location.getLatitude(),
					location.getLongitude());
			// Current location is only offered when it lies within the bounds
			if (!IndiaBounds.BOUNDS.contains(userLocation))
				currentLocationButton.setVisibility(View.GONE);
			else
				currentLocationButton.setVisibility(View.VISIBLE);

			currentLocationButton.setOnClickListener(this);
		}

	}

	@Override
	public final void onLocationChanged(Location loc) {
		// Both location callbacks only store the fix and refresh the button.
		location=loc;
		updateCurrentLocationButton();
		
	}

	@Override
	public final void onLocationAvailable(Location loc) {
		location=loc;
		updateCurrentLocationButton();
	}

}
