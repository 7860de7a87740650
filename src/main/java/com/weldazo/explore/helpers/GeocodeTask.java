package com.weldazo.explore.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.weldazo.explore.api.model.ElocationAuto;

import java.util.ArrayList;

/**
 * Geocodes the text of an input field off the main thread (ElocationSearchTask) and reports to a
 * LocationCallback: 0 with the single match, 1 on failure, or 2 with the place the user picks from
 * the list showPicker offers.
 */
public class GeocodeTask {
	final Activity activity;
	final TextView input;
	final LocationCallback callback;

	public GeocodeTask(Activity activity, TextView input, LocationCallback callback) {
		this.activity = activity;
		this.input = input;
		this.callback = callback;
	}

	public void execute() {
		new Thread(new ElocationSearchTask(this)).start();
	}

	final void showPicker(ArrayList results) {
		String[] items = new String[results.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = ((ElocationAuto) results.get(i)).getAddr();
		}
		new AlertDialog.Builder(activity)
				.setItems(items, new ElocationPickListener(this, results))
				.show();
	}
}
