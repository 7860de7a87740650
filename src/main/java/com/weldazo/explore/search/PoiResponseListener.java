/*
 * Success callback for one PoiSearchTask's request: it logs the arrival and passes the parsed
 * POIAuto array to that task's watcher, which lists it.
 */
package com.weldazo.explore.search;

import android.util.Log;

import com.android.volley.Response;
import com.weldazo.explore.api.model.POIAuto;

final class PoiResponseListener implements Response.Listener<POIAuto[]>{
    final PoiSearchTask task;

    PoiResponseListener(PoiSearchTask task){
        this.task = task;
    }
    public final void onResponse(POIAuto[] response){
        handleResponse(response);
    }

    private synchronized void handleResponse(POIAuto[] results){
        Log.e(PoiSearchWatcher.TAG, "onResponse");
        this.task.watcher.showResults(results);

    }
}
