/*
 * Gson target for a "data" array of UserRecentActivities items and an integer response that stays
 * 0 if missing.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.UserRecentActivities;

import java.util.ArrayList;

public class UserActivityResponse {


    @SerializedName("data")
    public ArrayList<UserRecentActivities> data;

    public int response = 0;
}
