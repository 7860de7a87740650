/*
 * Handles the server reply to a pin post. It shows a loading dialog while the request runs and
 * hides it at the end if the fragment is still attached. On success it builds the share texts from
 * the nearby POI or the recommended place, then reads the JSON "response" code to decide between
 * an error dialog and posting the activity followed by the share dialog. Everything except the
 * analytics event is skipped once the fragment has been detached.
 */
package com.weldazo.explore.fragment;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.weldazo.explore.AddPinReviewActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.network.ApiCallback;

import java.util.Locale;

import org.json.JSONObject;

final class PinPostCallback extends ApiCallback {

    final AddPinFragment fragment;

    final String story;
    PinPostCallback(AddPinFragment fragment, String story) {
        this.fragment = fragment;
        this.story = story;
    }


    /**
     * Set by onStart and cleared by onFinish once the dialog is dismissed.
     */
    private DialogFragment dialog;

    @Override
    public final void onStart() {
        super.onStart();
        dialog = ExploreUtils.createLoadingDialog(fragment.getActivity())
                .showDialog();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // The dialog is dismissed only while the fragment is still added.
        if (dialog != null && fragment.isAdded()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public final void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        // The analytics event is logged before the attachment check, so it is recorded even when
        // the fragment has already gone.
        FlurryAgent.logEvent("Pins_POI");
        if (!fragment.isAdded()) {
            return;
        }
        String shareTitle = "";
        String shareDescription = "";
        String shareImageUrl = "";
        String shareLinkUrl = "";
        String shareCaption = "";
        // All five share strings come from the same source the pin itself used, chosen by
        // isNearby.
        if (fragment.isNearby) {

            shareTitle = String.format(
                    fragment.getString(R.string.facebook_pin_promt),
                    fragment.nearbyPoi.poiName);
            shareDescription = String.format(
                    fragment.getString(R.string.pin_facebook_message),
                    fragment.nearbyPoi.poiName, story, fragment.nearbyPoi.eloc);

            // Locale.US keeps the decimal point in the %f coordinates whatever the device locale;
            // y fills the first of each coordinate pair and x the second.
            shareImageUrl = String.format(Locale.US,
                    Base64Util.identityCopy("https://static.example/staticimage.php?center=%f,%f&zoom=%d&size=%dx%d&ssf=%d&markers=%f,%f"),
                    fragment.nearbyPoi.y, fragment.nearbyPoi.x, 17, 500, 500, 1,
                    fragment.nearbyPoi.y, fragment.nearbyPoi.x);
            shareLinkUrl = String.format(
                    fragment.getString(R.string.facebook_link),
                    fragment.nearbyPoi.eloc);

            shareCaption = String.format(
                    fragment.getString(R.string.facebook_title),
                    fragment.nearbyPoi.poiName);

        } else {

            shareTitle = String.format(
                    fragment.getString(R.string.facebook_pin_promt),
                    fragment.recommended.placeName);
            // The same message template is used as for a nearby POI, with the place id in the
            // third slot.
            shareDescription = String.format(
                    fragment.getString(R.string.pin_facebook_message),
                    fragment.recommended.placeName, story,
                    fragment.recommended.poiId);

            shareImageUrl = String.format(
                    fragment.getString(R.string.facebook_image_url),
                    fragment.recommended.poiId);
            shareLinkUrl = String.format(
                    fragment.getString(R.string.facebook_link),
                    fragment.recommended.eloc);

            shareCaption = String.format(
                    fragment.getString(R.string.facebook_title),
                    fragment.recommended.placeName);

        }

        // An empty body skips parsing, so nothing happens on screen.
        if (!TextUtils.isEmpty(content)) {
            StringBuilder builder = new StringBuilder();
            builder.append(content);

            try {

                JSONObject object = new JSONObject(content);
                // A body that is not JSON, or has no integer "response", ends in the catch block
                // with no message for the user.
                int responseCode = object.getInt("response");
                // 101 shows the generic error dialog. 201 posts the activity and then opens the
                // share dialog. Any other code does nothing visible.
                if (responseCode == 101) {
                    fragment.dialogBuilder
                            .setMessage(R.string.something_went_wrong)
                            .show();
                } else if (responseCode == 201) {
                    ((AddPinReviewActivity) fragment.getActivity()).postActivity("atlas",
                            fragment.isNearby ? fragment.nearbyPoi.eloc : fragment.recommended.eloc,
                            fragment.isNearby ? fragment.nearbyPoi.poiName : fragment.recommended.placeName,
                            story, "been here", null);

                    ((AddPinReviewActivity) fragment.getActivity()).showShareDialog(
                            shareTitle, shareDescription, shareImageUrl,
                            shareLinkUrl, shareCaption);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        if (!fragment.isAdded()) {
            return;
        }
    }

}
