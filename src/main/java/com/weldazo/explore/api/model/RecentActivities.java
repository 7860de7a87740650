/*
 * Holds one entry of a recent-activity feed as parsed by Gson, each field named after a JSON key
 * in its @SerializedName and starting as null. As a Parcelable it writes its twelve strings in
 * declaration order and reads them back in the same order in its protected constructor, which
 * CREATOR calls. Some field names differ from their keys: targetPlaceEloc is filled from
 * "org_user_name" and target from "acturl".
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecentActivities implements Parcelable {
    @SerializedName("actid")
    public String activityID = null;
    @SerializedName("pinid")
    public String pinID = null;
    @SerializedName("acttype")
    public String type = null;
    @SerializedName("acturl")
    public String target = null;
    @SerializedName("user_name")
    public String username = null;
    @SerializedName("org_user_name")
    public String targetPlaceEloc = null;
    @SerializedName("act_desc")
    public String description = null;
    @SerializedName("act_time")
    public String time = null;
    @SerializedName("name")
    public String name = null;
    @SerializedName("user_photo")
    public String userPhoto = null;
    @SerializedName("pin_story")
    public String story = null;
    @SerializedName("place_id")
    public String placeID = null;

    /**
     * Leaves every field null, so after Gson parsing any key missing from the response stays null.
     */
    public RecentActivities() {}

    /**
     * Must read in the same order writeToParcel writes; since all twelve values are strings, a
     * slip would not fail but would silently put, for example, the time into the name.
     */
    protected RecentActivities(Parcel in) {
        activityID = in.readString();
        pinID = in.readString();
        type = in.readString();
        target = in.readString();
        username = in.readString();
        targetPlaceEloc = in.readString();
        description = in.readString();
        time = in.readString();
        name = in.readString();
        userPhoto = in.readString();
        story = in.readString();
        placeID = in.readString();
    }

    public static final Creator<RecentActivities> CREATOR = new RecentActivitiesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityID);
        dest.writeString(pinID);
        dest.writeString(type);
        dest.writeString(target);
        dest.writeString(username);
        dest.writeString(targetPlaceEloc);
        dest.writeString(description);
        dest.writeString(time);
        dest.writeString(name);
        dest.writeString(userPhoto);
        dest.writeString(story);
        dest.writeString(placeID);
    }
}
