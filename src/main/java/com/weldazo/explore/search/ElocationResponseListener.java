package com.weldazo.explore.search;

import android.util.Log;
import android.widget.EditText;

import com.android.volley.Response;
import com.weldazo.explore.api.model.ElocationAuto;

final class ElocationResponseListener implements Response.Listener<ElocationAuto[]>{
    final ElocationSearchTask task;

    ElocationResponseListener(ElocationSearchTask paramElocationSearchTask){
        this.task = paramElocationSearchTask;
    }
    public final void onResponse(ElocationAuto[] response){
        handleResponse(response);
    }

    private synchronized void handleResponse(ElocationAuto[] paramArrayOfElocationAuto){
        Log.e(ElocationSearchWatcher.TAG, "onResponse");
        ElocationSearchWatcher localElocationSearchWatcher = this.task.watcher;
        EditText localEditText = this.task.watcher.searchText;
        localElocationSearchWatcher.showResults(paramArrayOfElocationAuto);

    }
}
