/*
 * Gson target whose single "data" object becomes a RecommendedDetail, with response defaulting to
 * 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.RecommendedDetail;

public class RecommendedDetailsResponse {
    @SerializedName("data")
    public RecommendedDetail details;

    public int response = 0;
}
