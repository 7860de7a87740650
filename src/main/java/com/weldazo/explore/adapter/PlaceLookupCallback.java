/*
 * Handles the result of a pin's place lookup. Codes 201 and 101 open ExplorePlaceDetailActivity
 * for the place id and log an analytics event. Any other code shows a short error toast.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.flurry.android.FlurryAgent;
import com.weldazo.ResultCallback;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.R;

final class PlaceLookupCallback implements ResultCallback {

	final PinsListAdapter adapter;
	final String placeId;

	PlaceLookupCallback(PinsListAdapter adapter, String placeId) {
		this.adapter = adapter;
		this.placeId = placeId;
	}

	@Override
	public final void onResult(int resultCode) {
		switch (resultCode) {
		case 201:
		case 101:
			Intent intent = new Intent(adapter.activity, ExplorePlaceDetailActivity.class);
			// With CLEAR_TOP, if a detail activity already exists in the task, the activities
			// above it are cleared instead of stacking a copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("with_details_extra", false);
			// The result code travels as the item type, and the place id is sent under both
			// item_id_extra and eloc.
			intent.putExtra("item_type_extra", resultCode);
			intent.putExtra("item_id_extra", placeId);
			intent.putExtra("eloc", placeId);

			adapter.activity.startActivity(intent);
			FlurryAgent.logEvent("Activity_to_POI");
			break;
		default:
			IcsToast.makeText(adapter.activity, adapter.activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
			break;
		}

	}
}
