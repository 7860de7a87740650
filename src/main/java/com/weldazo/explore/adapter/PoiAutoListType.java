/*
 * Gson type token for List<POIAuto>, which lets PoiAutoCompleteAdapter parse a suggestion reply as
 * a list.
 */
package com.weldazo.explore.adapter;

import com.google.gson.reflect.TypeToken;
import com.weldazo.explore.api.model.POIAuto;

import java.util.List;

final class PoiAutoListType extends TypeToken<List<POIAuto>> {
	
	final PoiAutoCompleteAdapter adapter;

	PoiAutoListType(PoiAutoCompleteAdapter poiautocompleteadapter) {
		super();
		adapter = poiautocompleteadapter;
	}
}
