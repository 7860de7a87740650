/*
 * Gson target for a "data" array of PlacePins items and a response code defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.PlacePins;

import java.util.ArrayList;

public class PlacePinsResponse {

    @SerializedName("data")
    public ArrayList<PlacePins> data;

    public int response = 0;


}
