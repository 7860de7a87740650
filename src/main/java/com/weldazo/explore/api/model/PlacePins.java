/*
 * Carries one pin fetched for a place, with Gson filling the public fields from the JSON keys
 * named in each @SerializedName, and can be passed between Android components as a Parcelable.
 * writeToParcel writes the ten strings in a fixed order and the Parcel constructor reads them back
 * in that same order, so adding or moving a field means changing both together. Rebuilding from a
 * parcel goes through CREATOR, which hands the parcel to that protected constructor.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlacePins implements Parcelable {
    @SerializedName("pinid")
    public String id;

    @SerializedName("pin_date")
    public String date;

    @SerializedName("pin_todate")
    public String toDate;

    @SerializedName("pin_photos")
    public String photos;

    @SerializedName("pin_story_title")
    public String storyTitle;

    @SerializedName("pin_story")
    public String story;

    @SerializedName("pin_create_date")
    public String createDate;

    @SerializedName("username")
    public String username;

    @SerializedName("name")
    public String name;

    @SerializedName("photo")
    public String userPhoto;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * value into the wrong field.
     */
    protected PlacePins(Parcel in) {
        id = in.readString();
        date = in.readString();
        toDate = in.readString();
        photos = in.readString();
        storyTitle = in.readString();
        story = in.readString();
        createDate = in.readString();
        username = in.readString();
        name = in.readString();
        userPhoto = in.readString();
    }

    /**
     * Used for instances built in code or by Gson; every field starts as null.
     */
    public PlacePins() {

    }

    public static final Creator<PlacePins> CREATOR = new PlacePinsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(toDate);
        dest.writeString(photos);
        dest.writeString(storyTitle);
        dest.writeString(story);
        dest.writeString(createDate);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(userPhoto);
    }
}
