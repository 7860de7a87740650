/*
 * Gson target whose "data" array becomes RecentActivities items, with response left at 0 when
 * absent.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.RecentActivities;

import java.util.ArrayList;

public class ActivityResponse {

    @SerializedName("data")
    public ArrayList<RecentActivities> data;

    public int response = 0;

}
