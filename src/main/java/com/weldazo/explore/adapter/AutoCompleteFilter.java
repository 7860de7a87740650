/*
 * Fits the adapter's remote search into Android's Filter cycle. performFiltering runs the search
 * and stores the list in the adapter. publishResults then clears the adapter, adds each result and
 * signals a change.
 */
package com.weldazo.explore.adapter;

import android.widget.Filter;

import com.weldazo.explore.api.model.ElocationAuto;

import java.util.ArrayList;

final class AutoCompleteFilter extends Filter {
	
	final AutoCompleteAdapter adapter;
	
	AutoCompleteFilter(AutoCompleteAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		Filter.FilterResults filterResults = new Filter.FilterResults();
	    // A null constraint gives no values and a count of zero, so publishResults only clears the
	    // adapter.
	    if (constraint != null) {
	        adapter.results = adapter.search(constraint.toString());
	        // A failed search returns null; swapping in an empty list keeps the size() call below
	        // from throwing.
	        if (adapter.results == null) {
				adapter.results = new ArrayList<ElocationAuto>();
			}
	        filterResults.values = adapter.results;
	        filterResults.count = adapter.results.size();
	    } else {
	        filterResults.values = null;
			filterResults.count = 0;
	    }
	    return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
	    adapter.clear();
	    if (results != null && results.values != null) {       	
	    	@SuppressWarnings("unchecked")
			ArrayList<ElocationAuto> items = (ArrayList<ElocationAuto>) results.values;
	        for(ElocationAuto object : items){
	        	adapter.add(object);
	        }
	    }
	    // An empty result reports the data as invalidated rather than changed.
	    if (results != null && results.count > 0) {
	        adapter.notifyDataSetChanged();
	    } else {
	        adapter.notifyDataSetInvalidated();
	    }
	}
}
