/*
 * Opens ExplorePlaceDetailActivity for a tapped recommended item, passing the item itself and the
 * fragment's current type code so the detail screen matches the list it came from.
 */
package com.weldazo.explore.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.api.model.Recommended;

final class RecommendedItemClickListener implements AdapterView.OnItemClickListener
{
    final ShowcaseFragment fragment;

    RecommendedItemClickListener(ShowcaseFragment showcaseFragment)
    {
        fragment = showcaseFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item is read from the list's adapter at the tapped position; a null item opens
        // nothing.
        Recommended recommended = (Recommended)parent.getAdapter().getItem(position);
        if(recommended != null)
        {
            Intent intent = new Intent(fragment.getActivity(), ExplorePlaceDetailActivity.class);
            intent.putExtra("recommonded", recommended);
            // Unlike the place-search path, with_details_extra is true here because the full item
            // travels in the intent.
            intent.putExtra("isNearby", false);
            intent.putExtra("with_details_extra", true);
            intent.putExtra("type", fragment.recommendedType);
            fragment.startActivity(intent);
        }
    }
}
