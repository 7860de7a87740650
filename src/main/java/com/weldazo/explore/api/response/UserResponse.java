/*
 * Gson target for a "data" array of User items and a response code defaulting to 0.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.User;

import java.util.ArrayList;

public class UserResponse {

    @SerializedName("data")
    public ArrayList<User> data;

    public int response = 0;


}
