/*
 * The task's text is read each time Volley asks for the body or the cache key, so both reflect the
 * query at that moment. Gson parses the answer into an ElocationAuto array for the given listener.
 */
package com.weldazo.explore.search;

import com.android.volley.Response;
import com.android.volley.mmi.toolbox.GsonRequest;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.ElocationAuto;

import java.util.HashMap;
import java.util.Map;

/**
 * Location auto-suggest for the text of an ElocationSearchTask: POST q=&lt;text&gt; with the API
 * key as User-Agent, as AutoCompleteAdapter sends it.
 */
final class ElocationRequest extends GsonRequest<ElocationAuto[]>
{
    private final ElocationSearchTask task;

    ElocationRequest(ElocationSearchTask task, String url, Class<ElocationAuto[]> clazz, Response.Listener<ElocationAuto[]> listener, Response.ErrorListener errorListener)
    {
        super(Method.POST, url, clazz, listener, errorListener);
        this.task = task;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        // The form body is q=<text>, encoded by Volley.
        params.put("q", task.query.toString());
        return params;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<String, String>();
        // Sent with every request; the value is what Base64Util.identityCopy returns for the key
        // string.
        headers.put("User-Agent", Base64Util.identityCopy("YOUR_API_KEY"));
        return headers;
    }

    @Override
    public String getCacheKey()
    {
        // Keys by URL and text, so different texts get different keys: the text "pune" gives the
        // URL followed by "?q=pune".
        return getUrl() + "?q=" + task.query;
    }
}
