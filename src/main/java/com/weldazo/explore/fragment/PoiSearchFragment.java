/*
 * Lets the user search places by name. PoiSearchWatcher watches the text typed into the input and
 * drives the results list, and taps on results go to PlaceSearchItemClickListener. onEvent reacts
 * to OffsetHolder values: offset 2 shows the keyboard, and any other value hides it and clears the
 * search. The context, input and adapter fields are package-visible so that the click listener can
 * reset the screen after opening a result.
 */
package com.weldazo.explore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.actionbarsherlock.app.BaseFragment;
import com.weldazo.explore.R;
import com.weldazo.explore.adapter.AutoSuggestAdapter;
import com.weldazo.explore.adapter.PoiAutoCompleteAdapter;
import com.weldazo.explore.search.PoiSearchWatcher;
import com.weldazo.explore.state.OffsetHolder;
import com.weldazo.explore.helpers.ExploreUtils;

import java.util.ArrayList;

public class PoiSearchFragment extends BaseFragment {

    protected static final String LOG_TAG = com.weldazo.LogUtils.makeLogTag(PoiSearchFragment.class);

    /**
     * Set in onCreate from the activity and used for keyboard calls here and in the click
     * listener.
     */
    Context context;

    AutoCompleteTextView searchInput;

    /**
     * Created in onCreateView; the click listener calls notifyDataSetChanged on it after a result
     * is chosen.
     */
    PoiAutoCompleteAdapter resultsAdapter;

    private ListView resultsList;

    AdapterView.OnItemClickListener itemClickListener = new PlaceSearchItemClickListener(this);
    private String title = "Search";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context = getActivity();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.search_poi, container, false);
        resultsAdapter = new PoiAutoCompleteAdapter(getActivity());

        // Get the search view
        searchInput = (AutoCompleteTextView) v.findViewById(R.id.search_poi_exittext);
        searchInput.setHint(R.string.search_for_a_place);

        // create and configure the resultsList
        resultsList = (ListView) v.findViewById(R.id.search_poi_listview);
        resultsList.setVisibility(View.VISIBLE);
        resultsList.setOnItemClickListener(itemClickListener);

        // listen to text input
        searchInput
                .addTextChangedListener(new PoiSearchWatcher(getActivity(), resultsList, searchInput));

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
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void onEvent(OffsetHolder e) {
        // An offset of 2 shows the keyboard for this input; any other value, for example 0 or 1,
        // hides it and empties both the input and the results.
        if (e.offset != 2) {
            ExploreUtils.hideKeyboard(context, searchInput);
            clearSearch();
        } else
            ExploreUtils.showKeyboard(context, searchInput);
    }

    /**
     * The null checks let this run before onCreateView has set the views; the results are emptied
     * by setting a new empty AutoSuggestAdapter rather than by changing the current one.
     */
    public final void clearSearch() {
        if (resultsList != null) {
            resultsList
                    .setAdapter(new AutoSuggestAdapter(getActivity(), new ArrayList<>()));
        }

        if (searchInput != null) {
            searchInput.setText("");
        }
    }
}
