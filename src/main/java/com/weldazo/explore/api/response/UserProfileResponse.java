/*
 * Gson target that pairs a single "data" object, read as UserProfile, with an "actcount" object,
 * read as ActivityCount. Its response is 0 when absent.
 */
package com.weldazo.explore.api.response;

import com.google.gson.annotations.SerializedName;
import com.weldazo.explore.api.model.ActivityCount;
import com.weldazo.explore.api.model.UserProfile;

public class UserProfileResponse {

    @SerializedName("data")
    public UserProfile user;

    @SerializedName("actcount")
    public ActivityCount activities;

    public int response = 0;
}
