/*
 * Supplies location suggestions for an auto-complete field. Its filter runs search with the typed
 * text. search posts that text as form field q to the suggestion endpoint and parses the JSON
 * reply with Gson into a list of ElocationAuto. The results field holds the latest list and is
 * shared with AutoCompleteFilter, which also writes it.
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
import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.http.HttpHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class AutoCompleteAdapter extends ArrayAdapter<ElocationAuto> implements Filterable {
	
	Context context;
	
	
	/**
	 * Latest parsed suggestions, written here and by AutoCompleteFilter; null until the first
	 * successful search.
	 */
	ArrayList<ElocationAuto> results = null;

	public AutoCompleteAdapter(Activity activity) {
			super(activity, R.layout.auto_list);
			context = activity;
	}

	@Override 
	public final Filter getFilter() {
	    Filter autoCompleteFilter = new AutoCompleteFilter(this);
	    return autoCompleteFilter;
	}
	
    final ArrayList<ElocationAuto> search(String query) {

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(1);
			params.add(new BasicNameValuePair("q", query));
			String url = Base64Util.identityCopy(ApiConfig.locationSuggestUrl);
			InputStream json = HttpHelper.postForm(url, params, Base64Util.identityCopy("YOUR_API_KEY"));
			
			InputStreamReader in = new InputStreamReader(json);
			// The TypeToken subclass gives Gson the generic List<ElocationAuto> type, which a
			// plain class literal cannot carry.
			Type collectionType = new AutoCompleteTypeToken(this).getType();
			try {
				results = new Gson().fromJson(in, collectionType);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any network, I/O or parse failure returns null and leaves results as it was; the
			// filter turns the null into an empty list.
			e.printStackTrace();
			return null;
		}

		return results;
	}

}
