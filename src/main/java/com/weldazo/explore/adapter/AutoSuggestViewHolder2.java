package com.weldazo.explore.adapter;

import android.widget.TextView;

final class AutoSuggestViewHolder2 {
	
	final AutoSuggestAdapter2 adapter;

	TextView text;

	AutoSuggestViewHolder2(AutoSuggestAdapter2 adapter) {
		this.adapter = adapter;
	}
}
