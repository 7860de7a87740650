/*
 * Gson target for a "data" array of Showcase items and a response code defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.Showcase;

import java.util.ArrayList;

public class ShowcaseResponse {
    @SerializedName("data")
    public ArrayList<Showcase> data;

    public int response = 0;

}
