/*
 * Returns a tapped auto-complete suggestion as the chosen location. It logs a Flurry
 * "Change_Location" event with source auto_suggest, converts the suggestion's coordinates to ints,
 * and writes them with its address into the activity's intent before finishing with a result.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.adapter.ElocationSuggestAdapter;
import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.helpers.ExploreUtils;

import java.util.HashMap;
import java.util.Map;

final class SuggestionItemClickListener
    implements AdapterView.OnItemClickListener
{

    final SetLocationFragment fragment;

    SuggestionItemClickListener(SetLocationFragment setLocationFragment)
    {
        fragment = setLocationFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Map<String, String> params = new HashMap<String, String>();
		params.put("source", "auto_suggest");
		FlurryAgent.logEvent("Change_Location", params);
        // The cast assumes the suggestion list's adapter is an ElocationSuggestAdapter with no header
        // wrapper.
        ElocationAuto suggestion = (ElocationAuto)((ElocationSuggestAdapter)parent.getAdapter()).getItem(position);
        // Multiplying by one million and casting truncates toward zero, so 12.5 gives 12500000 and
        // 77.25 gives 77250000.
        int latitude = (int)(suggestion.getLatitude() * 1000000D);
        int longitude = (int)(suggestion.getLongitude() * 1000000D);
        String address = suggestion.getAddr();
        new StringBuilder().append(latitude).append(", ").append(longitude).append(", ").append(address);
        Intent intent = fragment.getActivity().getIntent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
        ExploreUtils.hideKeyboard(fragment.getActivity(), fragment.locationInput);
    }
}
