/*
 * Keeps a suggestion row's TextView in the row's tag for reuse by ElocationSuggestAdapter.
 */
package com.weldazo.explore.adapter;

import android.widget.TextView;

final class ElocationSuggestViewHolder {
	
	final ElocationSuggestAdapter adapter;

	TextView text;

	ElocationSuggestViewHolder(ElocationSuggestAdapter adapter) {
		this.adapter = adapter;
	}
}
