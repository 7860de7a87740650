package com.weldazo.explore.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.weldazo.explore.adapter.AutoSuggestAdapter2;
import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.helpers.ExploreUtils;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private final LocationSearchFragment fragment;
	
	SearchItemClickListener(LocationSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ExploreUtils.hideKeyboard(fragment.getActivity(), fragment.searchEditText);

		try {
			AutoSuggestAdapter2 suggestionAdapter = (AutoSuggestAdapter2)((HeaderViewListAdapter) adapterView.getAdapter()).getWrappedAdapter();
			ElocationAuto current = (ElocationAuto) suggestionAdapter.getItem(position);
			fragment.destinationLatitude = current.getLatitude();
			fragment.destinationLongitude = current.getLongitude();
			fragment.address = current.getAddr();
			fragment.searchEditText.setText(fragment.address);
			fragment.searchState = 1;
			fragment.showProgress("Getting directions");
			fragment.routeRequested = true;
			fragment.usingCurrentLocation = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
