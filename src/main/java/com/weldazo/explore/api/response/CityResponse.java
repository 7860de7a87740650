/*
 * Gson target for a "data" array of City items plus a response code that defaults to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.City;

import java.util.ArrayList;

public class CityResponse {
    @SerializedName("data")
    public ArrayList<City> data;

    public int response = 0;
}
