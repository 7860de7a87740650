/*
 * Receives the outcome of a place lookup started by ExploreUtils.handleClickEvent. On success it
 * opens the place detail screen for the stored id; otherwise it shows a short error toast.
 */
package com.weldazo.explore.helpers;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.flurry.android.FlurryAgent;
import com.weldazo.ResultCallback;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.R;

final class PlaceSearchCallback implements ResultCallback {

    final FragmentActivity activity;
    final String placeId;

	PlaceSearchCallback(FragmentActivity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
    }

	@Override
	public final void onResult(int result) {
		// Only codes 201 and 101 count as success. The code itself is forwarded as
		// item_type_extra, so the detail screen knows which one arrived. Any other value,
		// including -1, shows the toast.
		if(result == 201 || result == 101){
	    	Intent intent = new Intent(activity, ExplorePlaceDetailActivity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("with_details_extra", false);
	        intent.putExtra("item_type_extra", result);
	        // The same id is passed under two keys, "item_id_extra" and "eloc".
	        intent.putExtra("item_id_extra", placeId);
	        intent.putExtra("eloc", placeId);
	        activity.startActivity(intent);
	        FlurryAgent.logEvent("Activity_to_POI");
	    }

        else {
			IcsToast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
		}
	}
}
