/*
 * Opens ExplorePlaceDetailActivity for a tapped place in NearbyFragment's list. It passes the
 * POIExtended item along with extras that mark it as a nearby place and ask for details.
 */
package com.weldazo.explore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.poi.model.POIExtended;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    final NearbyFragment fragment;

    PlaceItemClickListener(final NearbyFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The item is read from the adapter the clicked list holds at the time of the click, so
        // the position indexes that adapter.
        final POIExtended item = (POIExtended) parent.getAdapter().getItem(position);

        final Intent intent = new Intent(fragment.getActivity(), ExplorePlaceDetailActivity.class);
        intent.putExtra("poi", item);
        intent.putExtra("isNearby", true);
        intent.putExtra("with_details_extra", true);

        fragment.startActivity(intent);
    }
}
