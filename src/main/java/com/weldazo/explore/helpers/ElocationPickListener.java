/*
 * Dialog click listener that hands the tapped entry of a result list to the geocode task's
 * callback with status 2.
 */
package com.weldazo.explore.helpers;

import android.content.DialogInterface;

import com.weldazo.explore.api.model.ElocationAuto;

import java.util.ArrayList;

final class ElocationPickListener implements DialogInterface.OnClickListener {
	final GeocodeTask owner;
	final ArrayList results;

	ElocationPickListener(GeocodeTask owner, ArrayList results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		// The dialog's item index is used directly as the list position.
		owner.callback.onLocation(
				(ElocationAuto) results.get(index),
				2);
	}
}
