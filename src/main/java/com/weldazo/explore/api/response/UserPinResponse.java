/*
 * Gson target for a "data" array of UserPins items and a response code defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.UserPins;

import java.util.ArrayList;

public class UserPinResponse {

    @SerializedName("data")
    public ArrayList<UserPins> data;

    public int response = 0;

}
