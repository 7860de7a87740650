/*
 * Returns a tapped auto-complete suggestion as the chosen location. It logs a Flurry
 * "Change_Location" event with source auto_suggest, converts the suggestion's coordinates to ints,
 * and writes them with its address into the activity's intent before finishing with a result.
 */
package com.weldazo.explore.fragment;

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

    SuggestionItemClickListener(SetLocationFragment setlocationfragment)
    {
        fragment = setlocationfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Map<String, String> params = new HashMap<String, String>();
		params.put("source", "auto_suggest");
		FlurryAgent.logEvent("Change_Location", params);
        // The cast assumes the suggestion list's adapter is an ElocationSuggestAdapter with no header
        // wrapper.
        ElocationAuto elocationauto = (ElocationAuto)((ElocationSuggestAdapter)adapterview.getAdapter()).getItem(i);
        // Multiplying by one million and casting truncates toward zero, so 12.5 gives 12500000 and
        // 77.25 gives 77250000.
        int j = (int)(elocationauto.getLatitude() * 1000000D);
        int k = (int)(elocationauto.getLongitude() * 1000000D);
        String s = elocationauto.getAddr();
        new StringBuilder().append(j).append(", ").append(k).append(", ").append(s);
        Intent intent = fragment.getActivity().getIntent();
        intent.putExtra("latitude", j);
        intent.putExtra("longitude", k);
        intent.putExtra("address", s);
        // -1 is Activity.RESULT_OK, the same result the current-location path uses.
        fragment.getActivity().setResult(-1, intent);
        fragment.getActivity().finish();
        ExploreUtils.hideKeyboard(fragment.getActivity(), fragment.locationInput);
    }
}
