/*
 * Delayed search step that ElocationSearchWatcher posts for one text change. It drops changes that
 * should not trigger a search, then queues a tagged, cacheable suggestion request whose response
 * and error go to the listeners built here.
 */
package com.weldazo.explore.search;

import android.util.Log;

import com.android.volley.mmi.toolbox.GsonRequest;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.ElocationAuto;

final class ElocationSearchTask implements Runnable
{
    final ElocationSearchWatcher watcher;
    final CharSequence query;
    final int count;
    ElocationSearchTask(ElocationSearchWatcher watcher, CharSequence query, int count){
        this.watcher = watcher;
        this.query = query;
        this.count = count;
    }

    public final void run(){
        Log.e(ElocationSearchWatcher.TAG, query + "");
        // Only search when exactly one character was just typed
        if ((query.length() < 2) || ((count > 1) || (count <= 0)))
        {
            // The query must also be at least two characters long: typing "b" after "a" searches,
            // while pasting "bc" (count 2) or deleting (count 0) stops here.
            return;
        }
        // Cancelling earlier requests that carry this tag leaves only the newest suggestion
        // request in flight.
        watcher.requestQueue.cancelAll(ElocationSearchWatcher.TAG);
        String url = Base64Util.identityCopy(ApiConfig.locationSuggestUrl);

        GsonRequest request = new ElocationRequest(this, url, ElocationAuto[].class, new ElocationResponseListener(this), new ElocationErrorListener(this));


        request.setTag(ElocationSearchWatcher.TAG);
        request.setShouldCache(true);
        watcher.requestQueue.add(request);

    }
}
