/*
 * Holds one review entry that Gson fills from JSON keys such as pinid, plcname and pin_story, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes six strings and
 * then two doubles. The parcel constructor reads them back in that same order. CREATOR connects
 * that constructor to the platform.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserReviews implements Parcelable {

    @SerializedName("pinid")
    public String id;

    @SerializedName("plcid")
    public String placeId;

    @SerializedName("plcname")
    public String placeName;

    @SerializedName("pin_story")
    public String story;

    @SerializedName("pin_create_date")
    public String date;

    @SerializedName("pin_rate")
    public String rate;

    @SerializedName("place_lat")
    public double latitude;

    @SerializedName("place_long")
    public double longitude;


    public UserReviews() {
    }

    /**
     * Reads must stay in step with writeToParcel. Adding or reordering a field on one side only
     * would shift every later value, so a double could be read where a string was written.
     */
    protected UserReviews(Parcel in) {
        id = in.readString();
        placeId = in.readString();
        placeName = in.readString();
        story = in.readString();
        date = in.readString();
        rate = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(placeId);
        dest.writeString(placeName);
        dest.writeString(story);
        dest.writeString(date);
        dest.writeString(rate);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<UserReviews> CREATOR = new Creator<UserReviews>() {
        @Override
        public UserReviews createFromParcel(Parcel in) {
            return new UserReviews(in);
        }

        @Override
        public UserReviews[] newArray(int size) {
            return new UserReviews[size];
        }
    };
}
