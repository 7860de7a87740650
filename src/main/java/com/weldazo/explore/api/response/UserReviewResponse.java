/*
 * Gson target for a "data" array of UserReviews items and a response code defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.UserReviews;

import java.util.ArrayList;

public class UserReviewResponse {

    @SerializedName("data")
    public ArrayList<UserReviews> data;

    public int response = 0;
}
