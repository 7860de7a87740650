/*
 * Error callback for one ElocationSearchTask's request; it keeps a reference to the task and
 * leaves the suggestion list as it was.
 */
package com.weldazo.explore.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ElocationErrorListener implements Response.ErrorListener{
    final ElocationSearchTask task;
    ElocationErrorListener(ElocationSearchTask task){
        this.task = task;
    }
    public final void onErrorResponse(VolleyError error){
    }
}
