/*
 * Gson target for a "data" array of PlaceReviews items and a response code defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.PlaceReviews;

import java.util.ArrayList;

public class PlaceReviewResponse {
    @SerializedName("data")
    public ArrayList<PlaceReviews> data;

    public int response = 0;


}
