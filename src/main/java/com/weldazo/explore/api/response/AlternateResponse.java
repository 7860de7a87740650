/*
 * Gson target that maps the reply's "childList" array into AlternateChildAlternate items stored
 * under data.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.AlternateChildAlternate;

import java.util.ArrayList;

public class AlternateResponse {

    @SerializedName("childList")
    public ArrayList<AlternateChildAlternate> data;

}
