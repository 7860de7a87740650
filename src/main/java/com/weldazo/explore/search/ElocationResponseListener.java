/*
 * Success callback for one ElocationSearchTask's request: it logs the arrival and passes the
 * parsed ElocationAuto array to that task's watcher, which shows it in its list.
 */
package com.weldazo.explore.search;

import android.util.Log;

import com.android.volley.Response;
import com.weldazo.explore.api.model.ElocationAuto;

final class ElocationResponseListener implements Response.Listener<ElocationAuto[]>{
    final ElocationSearchTask task;

    ElocationResponseListener(ElocationSearchTask task){
        this.task = task;
    }
    public final void onResponse(ElocationAuto[] response){
        handleResponse(response);
    }

    private synchronized void handleResponse(ElocationAuto[] results){
        Log.e(ElocationSearchWatcher.TAG, "onResponse");
        this.task.watcher.showResults(results);

    }
}
