/*
 * Captures the generic type List<ElocationAuto> so Gson's fromJson can build a typed list from a
 * JSON array.
 */
package com.weldazo.explore.adapter;

import com.google.gson.reflect.TypeToken;
import com.weldazo.explore.api.model.ElocationAuto;

import java.util.List;

final class AutoCompleteTypeToken extends TypeToken<List<ElocationAuto>> {
	
	final AutoCompleteAdapter adapter;
	
	AutoCompleteTypeToken(AutoCompleteAdapter adapter) {
		this.adapter = adapter;
	}

}
