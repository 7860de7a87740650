/*
 * Holds one review of a place. Seven fields come from the JSON keys in their @SerializedName,
 * while placeId, placeName and actcount have none and so match only keys equal to their field
 * names. As a Parcelable, writeToParcel and the Parcel constructor share one order, which differs
 * from declaration order by putting placeId and placeName right after id, and the ActivityCount
 * goes last through writeValue.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlaceReviews implements Parcelable {
    @SerializedName("pinid")
    public String id;
    @SerializedName("pin_create_date")
    public String date;
    @SerializedName("pin_story")
    public String story;
    @SerializedName("pin_rate")
    public String rate;
    @SerializedName("user_name")
    public String username;
    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String userPhoto;

    public String placeId;

    public String placeName;

    public ActivityCount actcount;

    protected PlaceReviews(Parcel in) {
        id = in.readString();
        placeId = in.readString();
        placeName = in.readString();
        story = in.readString();
        date = in.readString();
        rate = in.readString();
        username = in.readString();
        name = in.readString();
        userPhoto = in.readString();
        // readValue needs the ActivityCount class loader to rebuild the object that writeValue
        // stored, and yields null if null was written.
        actcount = (ActivityCount) in.readValue(ActivityCount.class.getClassLoader());
    }

    public PlaceReviews() {

    }

    public static final Creator<PlaceReviews> CREATOR = new PlaceReviewsCreator();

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
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(userPhoto);
        dest.writeValue(actcount);
    }
}
