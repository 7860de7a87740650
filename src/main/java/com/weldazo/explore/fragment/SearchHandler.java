/*
 * Applies search outcomes on the fragment's handler thread. Each message first dismisses a showing
 * progress dialog. Then what 1 starts a route from the stored destination, 2 shows an error toast,
 * and any other code shows a no-result dialog.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldazo.explore.R;
import com.weldazo.util.GeoPoint;

final class SearchHandler extends Handler {
	private final LocationSearchFragment fragment;
	
	SearchHandler(LocationSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(fragment.dialog != null && fragment.dialog.getDialog() != null) {
			fragment.dialog.dismiss();
		}
		if(msg.what == 1) {
			// Uses the coordinates that SearchItemClickListener or GeocodeResultTask stored before
			// sending message 1.
			fragment.fetchRoute(new GeoPoint(fragment.destinationLatitude, fragment.destinationLongitude));
		} else if(msg.what == 2) {
			Toast.makeText(fragment.context, fragment.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
		} else {
			fragment.dialogBuilder.setMessage("No search result found").show();
		}
	}
}
