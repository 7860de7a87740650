/*
 * Turns the review submission outcome into UI feedback. It dismisses the loading dialog first and
 * then ignores the message if the fragment is detached. Codes 0, 2 and 3 show the same error
 * toast. Code 1 logs an analytics event and posts the review through
 * AddPinReviewActivity.postActivity. It then builds share text, an image URL, a link and a caption
 * for showShareDialog, from the POI fields when nearby or the Recommended fields otherwise.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.flurry.android.FlurryAgent;
import com.weldazo.explore.AddPinReviewActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.text.DecimalFormat;
import java.util.Locale;

final class ReviewHandler extends Handler {
	private final ReviewFragment fragment;

	ReviewHandler(ReviewFragment reviewFragment) {
		this.fragment = reviewFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is dismissed before the attach check, so it is cleared even when the fragment
		// is gone.
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
			fragment.progressDialog = null;
		}
		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		// ReviewSubmitTask sends 0 when no response was parsed, 2 for response code 101 and 3 for
		// any other code except 201.
		case 0:
		case 2:
		case 3:
			IcsToast.makeText(fragment.getActivity(), fragment.getString(R.string.something_went_wrong), IcsToast.LENGTH_SHORT).show();
			break;
		case 1:
			FlurryAgent.logEvent("Reviews_POI");
			// "story" holds the untrimmed text, and it is passed to postActivity in two argument
			// positions.
			String review = msg.getData().getString("story");
			((AddPinReviewActivity) fragment.getActivity()).postActivity("review", fragment.eloc,
					fragment.nearby ? fragment.poi.poiName : fragment.recommended.placeName, review, review, "" + fragment.rating);
			String title = null;
			String desc = null;
			String imageUrl = null;
			String link = null;
			String caption = null;
			if (fragment.isAdded()) {
				if (fragment.nearby) {
					title = String.format(fragment.getString(R.string.facebook_review_promt),
							fragment.poi.poiName);
					// The rating goes back to the 0–5 scale for display: 70 / 20 = 3.5 shows
					// "3.5", and 60 shows "3".
					desc = String.format(fragment.getString(R.string.review_facebook_message),
							fragment.poi.poiName, ""
									+ new DecimalFormat("#.#")
											.format((double) fragment.rating / 20d),
							review, fragment.poi.eloc);
					// Locale.US makes %f use a dot decimal separator; poi.y comes before poi.x for
					// both the center and the marker.
					imageUrl = String
							.format(Locale.US, Base64Util
									.identityCopy("https://papi.geo-service.example/imagery/static.php?center=%f,%f&zoom=%d&size=%dx%d&ssf=%d&markers=%f,%f"),
									fragment.poi.y, fragment.poi.x, 17, 500, 500, 1,
									fragment.poi.y, fragment.poi.x);
					link = String
							.format(fragment.getString(R.string.facebook_link),
									fragment.poi.eloc);
					caption = String
							.format(fragment.getString(R.string.facebook_title),
									fragment.poi.poiName);

				} else {
					// For recommended places the description and image are keyed on poiId, while
					// the link uses eloc.
					title = String.format(fragment.getString(R.string.facebook_review_promt),
							fragment.recommended.placeName);
					desc = String.format(fragment.getString(R.string.review_facebook_message),
							fragment.recommended.placeName, ""
									+ new DecimalFormat("#.#")
											.format((double) fragment.rating / 20d),
							review, fragment.recommended.poiId);
					imageUrl = String.format(
							fragment.getString(R.string.facebook_image_url), fragment.recommended.poiId);
					link = String
							.format(fragment.getString(R.string.facebook_link),
									fragment.recommended.eloc);
					caption = String
							.format(fragment.getString(R.string.facebook_title),
									fragment.recommended.placeName);

				}

				((AddPinReviewActivity) fragment.getActivity()).showShareDialog(title,
						desc, imageUrl, link, caption);
			}
			break;
		}
	}
}
