/*
 * Background task that fetches one page of places for NearbyFragment and reports back through the
 * fragment's handler. It passes itself as the message object so the handler can match the reply to
 * the latest request. It reads the fragment's location and pageNumber when it runs and keeps the
 * result in page for the handler to read.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.poi.PoiFetcher;
import com.weldazo.poi.model.POIExtended;

import java.util.List;

final class NearbyLoader implements Runnable {

    final NearbyFragment fragment;
    final String query;
    List<POIExtended> page;

    NearbyLoader(final NearbyFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void run() {
        try {
            final String url = "https://poi.example/v1.0/1725/2319/con-1.1-n5pq7l.php?layer=maps&p=3786&q=5657";
            final String key = "YOUR_POI_API_KEY";

            final String address = Base64Util.identityCopy(url);
            final String poiKey = Base64Util.identityCopy(key);

            // query + "" passes a null category as the text "null" rather than as null.
            page = PoiFetcher.searchPois(address, poiKey, fragment.location,
                    query + "", fragment.pageNumber);
        } catch (Exception e) {
            // Catch a generic error here
            fragment.handler.obtainMessage(0, this).sendToTarget();
            return;
        }

        // A null page is reported like an exception (what 0), an empty list as no more results
        // (what 2), and anything else as a page to show (what 1).
        if (page == null) {
            // Handle error here
            fragment.handler.obtainMessage(0, this).sendToTarget();
        } else if (page.size() > 0) {
            // Update the list view
            fragment.handler.obtainMessage(1, this).sendToTarget();
        } else {
            fragment.handler.obtainMessage(2, this).sendToTarget();
        }
    }
}
