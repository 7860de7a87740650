/*
 * Handles a tap on a row of NearbyFragment's subcategory filter list. It logs a Flurry event and
 * closes the filter panel if it is open. When the tapped row differs from the current category, it
 * reloads places for that row's category code and rewrites the filter label.
 */
package com.weldazo.explore.fragment;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final NearbyFragment fragment;

    FilterItemClickListener(final NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        FlurryAgent.logEvent("Filter");
        if (fragment.animatedLayout.isExpanded()) {
            fragment.animatedLayout.collapse();
        }

        // The stored category is compared with the tapped display name, ignoring case; if they
        // match, nothing is reloaded or relabelled.
        if (!fragment.category.equalsIgnoreCase(fragment.subcategories[position])) {
            // onResult stores the looked-up code in category, empties the list and restarts paging
            // at 0 before loading, so the filter takes effect from the first page.
            fragment.onResult(fragment.filters.get(fragment.subcategories[position]));

            fragment.category = fragment.filters.get(fragment.subcategories[position]);
            fragment.selectedFilter = fragment.subcategories[position];

            final String filterTxt = "<font color='#b6b6b6'>Filter: </font>" + fragment.selectedFilter;
            fragment.filterText.setText(Html.fromHtml(filterTxt));
        }
    }
}
