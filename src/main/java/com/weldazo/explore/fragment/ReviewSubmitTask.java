/*
 * Posts one review from a worker thread. It joins the place, the trimmed text, the integer rating,
 * the coordinates and the logged-in user's fields into one '*'-separated payload. It sends that
 * payload with fixed form parameters through HttpUtils.openStream and parses the JSON reply with
 * Gson. The outcome goes to ReviewFragment's handler as message 0 (nothing parsed), 1 with the
 * untrimmed text under "story" (code 201), 2 (code 101) or 3 (any other code).
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.request.ApiMarkerA;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.api.response.AddaReviewResponse;
import com.weldazo.explore.helpers.UserSessionStore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ReviewSubmitTask implements Runnable {
    private final ReviewFragment fragment;
    private final String text;

    ReviewSubmitTask(ReviewFragment reviewFragment, String text) {
        this.fragment = reviewFragment;
        this.text = text;
    }

    @Override
    public final void run() {
        String payload;
        // Assumes a logged-in user, which onClick checked before starting this task; the fields
        // below are read without a null check.
        User user = UserSessionStore.getLoggedInUser(fragment.getActivity());
        // '*'-separated review payload
        if (fragment.nearby) {
            // Both branches keep the same field order: eloc, name, text, rating, two coordinates,
            // username, the literal 1, address, name and photo. poi.y and poi.x fill the slots
            // that latitude and longitude fill in the other branch.
            payload = fragment.eloc + "*" + fragment.poi.poiName + "*"
                    + this.text.trim() + "*" + fragment.rating + "*" + fragment.poi.y + "*"
                    + fragment.poi.x + "*" + user.username + "*1*"
                    + fragment.poi.address + "*" + user.name + "*" + user.photo;

        } else {
            payload = fragment.eloc + "*" + fragment.recommended.placeName + "*"
                    + this.text.trim() + "*" + fragment.rating + "*" + fragment.recommended.latitude + "*"
                    + fragment.recommended.longitude + "*" + user.username + "*1*"
                    + fragment.recommended.address + "*" + user.name + "*" + user.photo;
        }

        // Stays null when the request or the parsing throws, and that case is reported below as
        // message 0.
        AddaReviewResponse response = null;
        new ApiMarkerA();
        try {
            String url = Base64Util.identityCopy("https://api.geo-service.example/api/");
            List<NameValuePair> params = new ArrayList<NameValuePair>(5);
            params.add(new BasicNameValuePair("layer", "explore"));
            params.add(new BasicNameValuePair("q", "606"));
            params.add(new BasicNameValuePair("client", "101"));
            params.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
            // The whole review travels in the single "val" field.
            params.add(new BasicNameValuePair("val", payload));

            InputStream stream = HttpUtils.openStream(url, params);
            response = new Gson().fromJson(new InputStreamReader(stream), AddaReviewResponse.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response == null) {
            fragment.handler.sendEmptyMessage(0);
        } else {
            if (response.response == 201) {
                // Message 1 carries the text as the user typed it, so ReviewHandler can post and
                // share that text.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("story", this.text);
                msg.setData(bundle);
                msg.what = 1;
                fragment.handler.sendMessage(msg);
            } else {
                if (response.response == 101) {
                    fragment.handler.sendEmptyMessage(2);
                } else {
                    fragment.handler.sendEmptyMessage(3);
                }
            }
        }
    }
}
