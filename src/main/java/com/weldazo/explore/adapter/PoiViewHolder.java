/*
 * Caches the child views of one nearby-place row; PoiListAdapter stores it as that row's tag.
 */
package com.weldazo.explore.adapter;

import android.widget.TextView;

import com.weldazo.compass.CompassMiniViewBlack;
import com.weldazo.compass.DistanceView;

final class PoiViewHolder {
	
	TextView poiName;
	TextView address;
	TextView extras;
	DistanceView distance;
	CompassMiniViewBlack compass;
}
