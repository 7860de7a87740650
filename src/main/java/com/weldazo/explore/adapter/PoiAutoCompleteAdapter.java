/*
 * Supplies place suggestions to an auto-complete field. getFilter hands out a PoiAutoFilter, which
 * calls fetchSuggestions with the typed text on the filter's worker thread. fetchSuggestions posts
 * that text as the form field "val" to the suggestion URL and parses the JSON reply into a list of
 * POIAuto with Gson. The parsed list is stored in results, which the filter reads and replaces.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.gson.Gson;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.POIAuto;
import com.weldazo.http.HttpHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PoiAutoCompleteAdapter extends ArrayAdapter<POIAuto> implements Filterable {

    private static final String TAG = PoiAutoCompleteAdapter.class.getSimpleName();

    /**
     * The last parsed suggestion list, shared with PoiAutoFilter.
     */
    ArrayList<POIAuto> results = null;

    Context context;

    public PoiAutoCompleteAdapter(Activity activity) {
        super(activity, R.layout.auto_list);

        context = activity;
    }

    @Override
    public Filter getFilter() {

        // Each call creates a new filter bound to this adapter.
        return new PoiAutoFilter(this);
    }

    /**
     * Returns null after printing the stack trace when the request, the stream or the parse
     * throws, so callers must handle null.
     */
    final ArrayList<POIAuto> fetchSuggestions(String suggestion) {

        ArrayList<NameValuePair> param = new ArrayList<NameValuePair>(1);
        param.add(new BasicNameValuePair("val", suggestion));

        try {
            param.toString();
            InputStream resp = HttpHelper.postForm(Base64Util.identityCopy(ApiConfig.poiSuggestUrl),
                    param, Base64Util.identityCopy("API_KEY_PLACEHOLDER"));

            Reader reader = new InputStreamReader(resp);

            Gson gson = new Gson();

            // The type token carries the generic type List<POIAuto> to Gson, which a plain class
            // literal cannot do.
            Type listType = new PoiAutoListType(this).getType();

            try {
                results = gson.fromJson(reader, listType);
            } finally {
                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return results;

    }

}
