/*
 * Holds one pin saved by a user, together with its place and coordinates, filled by Gson and
 * passed through Android parcels. writeToParcel writes nine strings in declaration order, followed
 * by the two doubles, and the protected constructor reads them back the same way, so any change
 * must touch both methods.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPins implements Parcelable {
    @SerializedName("pinid")
    public String pinID;

    @SerializedName("plcid")
    public String placeId;

    @SerializedName("plcname")
    public String placeName;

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

    /**
     * Both coordinates stay 0.0 when the JSON lacks "place_lat" or "place_long", since the no-arg
     * constructor leaves them at their default.
     */
    @SerializedName("place_lat")
    public double latitude;

    @SerializedName("place_long")
    public double longitude;

    /**
     * The strings must all be read before the two doubles, matching writeToParcel; reading a
     * double earlier would misplace every later field.
     */
    protected UserPins(Parcel in) {
        pinID = in.readString();
        placeId = in.readString();
        placeName = in.readString();
        date = in.readString();
        toDate = in.readString();
        photos = in.readString();
        storyTitle = in.readString();
        story = in.readString();
        createDate = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public UserPins() {

    }

    public static final Creator<UserPins> CREATOR = new UserPinsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinID);
        dest.writeString(placeId);
        dest.writeString(placeName);
        dest.writeString(date);
        dest.writeString(toDate);
        dest.writeString(photos);
        dest.writeString(storyTitle);
        dest.writeString(story);
        dest.writeString(createDate);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
