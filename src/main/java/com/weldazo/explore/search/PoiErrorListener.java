/*
 * Error callback for one PoiSearchTask's request; it keeps a reference to the task and leaves the
 * suggestion list as it was.
 */
package com.weldazo.explore.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PoiErrorListener implements Response.ErrorListener{
    final PoiSearchTask task;
    PoiErrorListener(PoiSearchTask task){
        this.task = task;
    }
    public final void onErrorResponse(VolleyError error){
    }
}
