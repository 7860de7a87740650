/*
 * Caches the city name view of one row, kept as that row's tag.
 */
package com.weldazo.explore.adapter;

import android.widget.TextView;

final class CityViewHolder {
	TextView name;
}
