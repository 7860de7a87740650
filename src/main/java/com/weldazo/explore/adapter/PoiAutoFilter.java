/*
 * Filter for PoiAutoCompleteAdapter: performFiltering fetches suggestions for the typed text, and
 * publishResults replaces the adapter's contents with them.
 */
package com.weldazo.explore.adapter;

import android.widget.Filter;

import com.weldazo.explore.api.model.POIAuto;

import java.util.ArrayList;

final class PoiAutoFilter extends Filter {
	
	final PoiAutoCompleteAdapter adapter;
	
	PoiAutoFilter(PoiAutoCompleteAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence charsequence) {
		
		Filter.FilterResults filterresults = new Filter.FilterResults();
		
        // A null query gives null values and a count of 0. Otherwise a failed fetch is replaced by
        // an empty list, so the count is always a real list size.
        if (charsequence != null) 
        {
        	adapter.results = adapter.fetchSuggestions(charsequence.toString());
        	if(adapter.results == null)
        	{
        		adapter.results = new ArrayList<POIAuto>();
        	}
        	
            filterresults.values = adapter.results;
            filterresults.count = adapter.results.size();
        } 
        else 
        {
            filterresults.values = null;
            filterresults.count = 0;
        }
        return filterresults;
	}



	@Override
    protected void publishResults(CharSequence charsequence, FilterResults filterresults) 
    {
        // The adapter is cleared first, and then each returned suggestion is added in order.
        adapter.clear();
        
        if (filterresults!= null && filterresults.values!= null) 
        {
        	for (int i = 0, l = ((ArrayList<POIAuto>) filterresults.values).size(); i < l; i++) 
        	{
            	POIAuto data = ((ArrayList<POIAuto>) filterresults.values).get(i);
            	adapter.add(data);
        	}
        	
        }
        
        // If there is at least one result, listeners are told the data changed. If there are none,
        // the data set is marked invalid.
        if (filterresults!= null && filterresults.count > 0) 
        {
        	adapter.notifyDataSetChanged();
        }
        else 
        {
        	adapter.notifyDataSetInvalidated();
        }
    }

}
