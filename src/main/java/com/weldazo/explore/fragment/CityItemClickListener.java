/*
 * Returns a tapped city from the grid as the chosen location, using the same intent keys and
 * scaling as the other location paths and the city name as the address.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.api.model.City;
import com.weldazo.explore.helpers.ExploreUtils;

import java.util.HashMap;
import java.util.Map;

final class CityItemClickListener
    implements AdapterView.OnItemClickListener
{

    final SetLocationFragment fragment;

    CityItemClickListener(SetLocationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        City city = (City)parent.getAdapter().getItem(position);
        Map<String, String> params = new HashMap<String, String>();
		params.put("source", "City_List");
		FlurryAgent.logEvent("Change_Location", params);
        // City x goes out as latitude and y as longitude, each times one million and truncated, so
        // an x of 12.5 gives 12500000.
        int latitude = (int)(city.x * 1000000D);
        int longitude = (int)(city.y * 1000000D);
        String address = city.city;
        Intent intent = fragment.getActivity().getIntent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        // The extras sit on the activity's own starting intent, which is passed back as the result.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
        ExploreUtils.hideKeyboard(fragment.getActivity(), fragment.locationInput);
    }
}
