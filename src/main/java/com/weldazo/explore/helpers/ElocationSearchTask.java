/*
 * Runs a location search for the text in the geocode task's input field and reports the outcome
 * through its callback. A single-match response gives the first match with status 0, a list
 * response opens a picker on the UI thread, and anything else gives null with status 1.
 */
package com.weldazo.explore.helpers;

import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.api.model.ElocationData;

import java.util.ArrayList;

final class ElocationSearchTask implements Runnable {
	final GeocodeTask owner;

	ElocationSearchTask(GeocodeTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String query = owner.input.getText().toString();
		ElocationData eLocData = null;
		new StringBuilder().append(query);

		try {
			eLocData = new LocationSearcher().searchLocation(query);
		} catch (Exception e) {
			e.printStackTrace();
			owner.callback.onLocation(null, 1);
		}
		// Type 0 is handled as direct matches and type 2 as a list for the user to pick from; a
		// null reply or any other type fails.
		if (eLocData == null || eLocData.getType() != 0) {
			if (eLocData == null || eLocData.getType() != 2) {
				owner.callback.onLocation(null, 1);
			} else {
				ArrayList<ElocationAuto> elocations = eLocData.geteLocations();
				owner.activity.runOnUiThread(new ElocationResultsTask(this,
						elocations));
			}
		} else {
			ArrayList<ElocationAuto> elocations = eLocData
					.geteLocations();
			if (elocations != null && elocations.size() > 0) {
				owner.callback.onLocation(elocations.get(0), 0);
			} else {
				owner.callback.onLocation(null, 1);
			}

		}

	}
}
