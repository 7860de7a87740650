package com.weldazo.explore.helpers;

import com.weldazo.explore.api.model.ElocationAuto;
import com.weldazo.explore.api.model.ElocationData;

import java.util.ArrayList;

final class ElocationSearchTask implements Runnable {
	final GeocodeTask owner;

	ElocationSearchTask(GeocodeTask gcTask) {
		this.owner = gcTask;
	}

	@Override
	public final void run() {
		String str = owner.input.getText().toString();
		ElocationData eLocData = null;
		new StringBuilder().append(str);

		try {
			eLocData = new LocationSearcher().searchLocation(str);
		} catch (Exception ie) {
			ie.printStackTrace();
			owner.callback.onLocation(null, 1);
		}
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
