/*
 * Holds one activity from a single user's feed, filled by Gson from the keys in @SerializedName
 * and passed through Android parcels. Unlike RecentActivities it carries targetPlaceName, taken
 * from "org_screen_name", and has no pin id, name or user photo fields. Its ten strings are
 * written and read back in declaration order.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserRecentActivities implements Parcelable {
    /**
     * Has no access modifier, so only code in this package can read activityId directly, though it
     * still goes into and out of the parcel.
     */
    @SerializedName("actid")
    String activityId = null;
    @SerializedName("acttype")
    public String type = null;
    @SerializedName("acturl")
    public String target = null;
    @SerializedName("user_name")
    public String username = null;
    @SerializedName("org_user_name")
    public String targetPlaceEloc = null;
    @SerializedName("org_screen_name")
    public String targetPlaceName = null;
    @SerializedName("act_desc")
    public String description = null;
    @SerializedName("act_time")
    public String time = null;
    @SerializedName("pin_story")
    public String story = null;
    @SerializedName("place_id")
    public String placeID = null;

    /**
     * This protected constructor is the only one, so outside the package objects come from CREATOR
     * or from Gson. It reads the ten strings in the order writeToParcel writes them.
     */
    protected UserRecentActivities(Parcel in) {
        activityId = in.readString();
        type = in.readString();
        target = in.readString();
        username = in.readString();
        targetPlaceEloc = in.readString();
        targetPlaceName = in.readString();
        description = in.readString();
        time = in.readString();
        story = in.readString();
        placeID = in.readString();
    }

    public static final Creator<UserRecentActivities> CREATOR = new UserRecentActivitiesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(type);
        dest.writeString(target);
        dest.writeString(username);
        dest.writeString(targetPlaceEloc);
        dest.writeString(targetPlaceName);
        dest.writeString(description);
        dest.writeString(time);
        dest.writeString(story);
        dest.writeString(placeID);
    }
}
