/*
 * Opens the detail screen for a tapped place-search suggestion, identified by its elc string, and
 * then resets the search screen. Any failure in the cast chain or the lookup is caught and
 * printed, while the Flurry event and the keyboard hiding run for every tap.
 */
package com.weldazo.explore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.adapter.AutoSuggestAdapter;
import com.weldazo.explore.api.model.POIAuto;
import com.weldazo.explore.helpers.ExploreUtils;

final class PlaceSearchItemClickListener implements AdapterView.OnItemClickListener
{
    final PoiSearchFragment fragment;


    PlaceSearchItemClickListener(PoiSearchFragment poiSearchFragment)
    {
        fragment = poiSearchFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // Assumes the list adapter is a HeaderViewListAdapter wrapping an AutoSuggestAdapter;
            // the position is passed to the wrapped adapter as given.
            POIAuto suggestion = (POIAuto)((AutoSuggestAdapter)((HeaderViewListAdapter)parent.getAdapter()).getWrappedAdapter()).getItem(position);
            String elc = suggestion.getElc();
            Intent intent = new Intent(fragment.getActivity(), ExplorePlaceDetailActivity.class);
            // The intent carries only an id and a type code, not a full item, which is why
            // with_details_extra is false.
            intent.putExtra("with_details_extra", false);
            // getExplore() equal to 1 sends item type 201; any other value sends 101.
            if(suggestion.getExplore() == 1)
            {
                intent.putExtra("item_type_extra", 201);
            } else
            {
                intent.putExtra("item_type_extra", 101);
            }
            // The same elc string is sent under two keys.
            intent.putExtra("item_id_extra", elc);
            intent.putExtra("eloc", elc);
            fragment.getActivity().startActivity(intent);
            fragment.searchInput.setText("");
            fragment.clearSearch();
            fragment.resultsAdapter.notifyDataSetChanged();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }

        // This runs after the try block, so the event is logged even when opening the detail
        // screen failed.
        FlurryAgent.logEvent("POI_Search_HomePage");
        ExploreUtils.hideKeyboard(fragment.context, fragment.searchInput);
    }
}
