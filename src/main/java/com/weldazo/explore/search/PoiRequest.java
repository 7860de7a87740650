/*
 * The task's text is read each time Volley asks for the body or the cache key, so both reflect the
 * query at that moment. Gson parses the answer into a POIAuto array for the given listener.
 */
package com.weldazo.explore.search;

import com.android.volley.Response;
import com.android.volley.mmi.toolbox.GsonRequest;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.POIAuto;

import java.util.HashMap;
import java.util.Map;

/**
 * POI auto-suggest for the text of a PoiSearchTask: POST val=&lt;text&gt; with the API key as
 * User-Agent, as PoiAutoCompleteAdapter sends it.
 */
final class PoiRequest extends GsonRequest<POIAuto[]>
{
    private final PoiSearchTask task;

    PoiRequest(PoiSearchTask task, String url, Class<POIAuto[]> clazz, Response.Listener<POIAuto[]> listener, Response.ErrorListener errorListener)
    {
        super(Method.POST, url, clazz, listener, errorListener);
        this.task = task;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<String, String>();
        // The form body is val=<text>, encoded by Volley.
        params.put("val", task.query.toString());
        return params;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<String, String>();
        // Sent with every request; the value is what Base64Util.identityCopy returns for the key
        // string.
        headers.put("User-Agent", Base64Util.identityCopy("API_KEY_PLACEHOLDER"));
        return headers;
    }

    @Override
    public String getCacheKey()
    {
        // Keys by URL and text, so different texts get different keys: the text "cafe" gives the
        // URL followed by "?val=cafe".
        return getUrl() + "?val=" + task.query;
    }
}
