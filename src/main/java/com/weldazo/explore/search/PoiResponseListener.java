package com.weldazo.explore.search;

import android.util.Log;
import android.widget.EditText;

import com.android.volley.Response;
import com.weldazo.explore.api.model.POIAuto;

final class PoiResponseListener implements Response.Listener<POIAuto[]>{
    final PoiSearchTask task;

    PoiResponseListener(PoiSearchTask paramPoiSearchTask){
        this.task = paramPoiSearchTask;
    }
    public final void onResponse(POIAuto[] response){
        handleResponse(response);
    }

    private synchronized void handleResponse(POIAuto[] paramArrayOfPOIAuto){
        Log.e(PoiSearchWatcher.TAG, "onResponse");
        PoiSearchWatcher localPoiSearchWatcher = this.task.watcher;
        EditText localEditText = this.task.watcher.searchText;
        localPoiSearchWatcher.showResults(paramArrayOfPOIAuto);

    }
}
