/*
 * Gson target whose single "data" object becomes a POIDetails, with response defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.POIDetails;

public class POIDetailsResponse {
    @SerializedName("data")
    public POIDetails details;

    public int response = 0;

}
