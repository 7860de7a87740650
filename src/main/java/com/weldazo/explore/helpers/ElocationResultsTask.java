/*
 * Main-thread step that passes a list of location matches to the geocode task's picker.
 */
package com.weldazo.explore.helpers;

import java.util.ArrayList;

final class ElocationResultsTask implements Runnable {
	final ArrayList results;
	final ElocationSearchTask owner;

	ElocationResultsTask(ElocationSearchTask owner,
			ArrayList results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public final void run() {
		owner.owner.showPicker(results);
	}
}
