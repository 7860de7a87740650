/*
 * Picks the starting point of a route whose end point is read from the launching intent, then
 * passes both points to DirectionsTask through fetchRoute. The user types a place to geocode, taps
 * a suggestion, or taps the current-location button. Typed searches go through showProgress, which
 * starts this fragment's run() on a new thread. run() dispatches on searchState, and outcomes come
 * back as SearchHandler messages or GeocodeResultTask runs. The helper classes in this package
 * read and write the package-private fields directly, so searchState, address and the destination
 * coordinates are shared state that each step sets before the next reads it.
 */
package com.weldazo.explore.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.lib.dialogs.simple.builder.MessageDialogBuilder;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.AutoCompleteAdapter;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.GeocodeTask;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.search.ElocationSearchWatcher;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

public final class LocationSearchFragment extends LocationFragment implements View.OnClickListener, Runnable {

	private GeoPoint endPoint;
	AutoCompleteTextView searchEditText;
	AutoCompleteAdapter suggestionAdapter;
	private ListView resultsList;

	Context context;
	DialogFragment dialog;
	c.a.a.a.a.o locationDialog;
	MessageDialogBuilder dialogBuilder;
	private Button currentLocationButton;

	/**
	 * Last fix from either location callback, and null until one arrives. onClick treats null, or
	 * a zero latitude or longitude, as no location.
	 */
	Location currentLocation = null;

	boolean searchActive = false;
	boolean isLoading = false;
	volatile boolean usingCurrentLocation = false;
	volatile boolean routeRequested = false;

	/**
	 * Replaced by a new two-element list on each fetchRoute: index 0 is the chosen start and index
	 * 1 is endPoint.
	 */
	public static ArrayList<GeoPoint> routePoints;
	
	View.OnKeyListener keyListener = new SearchKeyListener(this);
	AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
	Handler handler = new SearchHandler(this);
	
	/**
	 * Selects what run() does: 1 routes to the stored destination, 2 geocodes the field text, and
	 * any other value, including the initial 0, sends the error message.
	 */
	int searchState = 0;
	/**
	 * Compared case-insensitively in searchLocation; when it matches, an error toast is shown
	 * instead of a new search.
	 */
	private String lastQuery = "";

	/**
	 * Destination from a suggestion click or a geocoding result. SearchHandler reads the two
	 * coordinates when it handles message 1.
	 */
	String address = "";
	double destinationLatitude = 0.0;
	double destinationLongitude = 0.0;
	
	private boolean loaded = false;
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        // One dialog builder serves both validation and no-result messages, and each use sets its
        // message before show().
        dialogBuilder =  new MessageDialogBuilder(getActivity())
		.setDefaults().setPositiveButtonText(R.string.ok)
		.setRequestCode(2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.search_location, null);
        searchEditText = (AutoCompleteTextView) view.findViewById(R.id.search_location_exittext);
        searchEditText.setHint(R.string.search_for_a_location_dir);
        searchEditText.setOnKeyListener(keyListener);
        suggestionAdapter = new AutoCompleteAdapter(getActivity());
        currentLocationButton = (Button) view.findViewById(R.id.current_location_text);
        currentLocationButton.setOnClickListener(this);
        resultsList = (ListView) view.findViewById(R.id.listview);
        resultsList.setOnItemClickListener(itemClickListener);
        // The watcher gets the results list and the field; item clicks on that list are handled by
        // SearchItemClickListener.
        searchEditText.addTextChangedListener(new ElocationSearchWatcher(this.getActivity(), resultsList, searchEditText));
        // The fixed route end; getParcelableExtra returns null when the intent has no "end" extra.
        endPoint = getActivity().getIntent().getParcelableExtra("end");
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the field on pause means a returning user sees an empty search box.
        searchEditText.setText("");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Applies the same IndiaBounds.BOUNDS test that onClick uses before routing, so the button is
     * visible only when tapping it can start a route.
     */
    private void updateCurrentLocationButton() {
    	if(currentLocation != null && IndiaBounds.BOUNDS.isWithinBounds(new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude()))){
    		currentLocationButton.setVisibility(View.VISIBLE);
    	} else {
    		currentLocationButton.setVisibility(View.GONE);
    	}
    }

	/**
	 * Clears focus first and then hides the soft keyboard through the view's window token. It
	 * needs an attached fragment because it calls getActivity().
	 */
	void hideKeyboard(View view) {
		view.clearFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

    /**
     * Runs on the thread started by showProgress and is synchronized so overlapping searches run
     * one after another. For state 2 it hands the field to GeocodeTask, whose result arrives
     * through GeocodeResultListener. Otherwise it sends message 1 or 2 so the UI work happens on
     * SearchHandler's thread rather than on this one.
     */
    @Override
    public final synchronized void run() {
		if(searchState == 1) {
			handler.sendEmptyMessage(1);
		} else if(searchState == 2) {
			new GeocodeTask(this.getActivity(), searchEditText, new GeocodeResultListener(this)).execute();
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	public final void submitSearch() {
		hideKeyboard(searchEditText);
		searchLocation();
	}
	
	/**
	 * The dialog field is reassigned only when it holds no live dialog. Callers must set
	 * searchState before calling, because the new thread's run() reads it.
	 */
	public final void showProgress(String message) {
		locationDialog = c.a.a.a.a.n.a(getActivity(), getActivity().getSupportFragmentManager()).a(message).c();
		if(dialog == null || dialog.getDialog() == null) {
			dialog = locationDialog.d();
		}
		
		new Thread(this).start();
	}
	
	/**
	 * Checks inputs before geocoding. With no network it shows a connection toast. With an empty
	 * field it shows the message dialog. A query equal to lastQuery dismisses any progress dialog
	 * and shows an error toast.
	 */
	final void searchLocation() {
		ExploreUtils.hideKeyboard(getActivity(), searchEditText);
		if (NetworkUtils.isConnected(context)) {
			final String query = searchEditText.getText().toString();
			if(query != null && query.length() > 0) {
				if(!lastQuery.equalsIgnoreCase(query)) {
					// State 2 makes run() start GeocodeTask on the field text.
					searchState = 2;
					showProgress("Please wait...");
				} else {
					if(dialog != null && dialog.getDialog() != null) {
						dialog.dismiss();
					}
					Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
				}
			} else {
				dialogBuilder.setMessage("Please enter valid location or place name").show();
			}
		} else {
			Toast.makeText(context, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * fromPoint becomes the route start and endPoint the end; DirectionsTask receives the shared
	 * static list.
	 */
	public final void fetchRoute(GeoPoint fromPoint) {
		routePoints = new ArrayList<GeoPoint>(2);
		routePoints.add(fromPoint);
		routePoints.add(endPoint);
		new DirectionsTask(this).execute(routePoints);
	}


	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.current_location_text:
			// A coordinate of exactly 0 counts as unavailable, so a fix with latitude 0.0 is
			// rejected even if it is real.
			if (currentLocation == null || currentLocation.getLatitude() == 0
					|| currentLocation.getLongitude() == 0) {
				IcsToast.makeText(context,
						getString(R.string.current_location_not_available),
						IcsToast.LENGTH_SHORT).show();
			} else {
				if(IndiaBounds.BOUNDS.isWithinBounds(new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude()))){
					fetchRoute(new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
					usingCurrentLocation = true;
				} else {
					IcsToast.makeText(context, getString(R.string.current_location_out_of_india), IcsToast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	public final void onLocationChanged(Location location) {
		currentLocation = location;
		updateCurrentLocationButton();
	}

	/**
	 * Both callbacks store the fix and refresh the button, so first and later fixes are handled
	 * alike.
	 */
	@Override
	public final void onLocationAvailable(Location location) {
		currentLocation = location;
		updateCurrentLocationButton();
	}
}
