/*
 * Delayed search step that PoiSearchWatcher posts for one text change. It drops changes that
 * should not trigger a search, then queues a tagged, cacheable point-of-interest request whose
 * response and error go to the listeners built here.
 */
package com.weldazo.explore.search;

import android.util.Log;

import com.android.volley.mmi.toolbox.GsonRequest;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.POIAuto;

final class PoiSearchTask implements Runnable
{
    final PoiSearchWatcher watcher;
    final CharSequence query;
    final int count;
    PoiSearchTask(PoiSearchWatcher watcher, CharSequence query, int count){
        this.watcher = watcher;
        this.query = query;
        this.count = count;
    }

    public final void run(){
        Log.e(PoiSearchWatcher.TAG, query + "");
        // Only search when exactly one character was just typed
        if ((query.length() < 2) || ((count > 1) || (count <= 0)))
        {
            // The query must also be at least two characters long: typing "b" after "a" searches,
            // while pasting "bc" (count 2) or deleting (count 0) stops here.
            return;
        }
        // Cancelling earlier requests with this tag keeps only the newest request in flight.
        watcher.requestQueue.cancelAll(PoiSearchWatcher.TAG);
        String url = Base64Util.identityCopy(ApiConfig.poiSuggestUrl);

        GsonRequest request = new PoiRequest(this, url,POIAuto[].class, new PoiResponseListener(this), new PoiErrorListener(this));


        request.setTag(PoiSearchWatcher.TAG);
        request.setShouldCache(true);
        watcher.requestQueue.add(request);

    }
}
