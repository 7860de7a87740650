/*
 * Holds one recommended place from a JSON list, with Gson filling fields from the keys in
 * @SerializedName, and travels between Android components as a Parcelable. Coordinates come from
 * keys "y" for latitude and "x" for longitude. category has no key mapping, so Gson fills it only
 * from a key named "category", yet it is still written to and read from the parcel.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Recommended implements Parcelable {
    @SerializedName(value = "eloc")
    public String eloc;

    @SerializedName(value = "poiid")
    public String poiId;

    @SerializedName(value = "plcname")
    public String placeName;

    @SerializedName(value = "address")
    public String address;

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "distance")
    public String distance;

    @SerializedName(value = "rating")
    public int rating;

    @SerializedName(value = "photo_count")
    public int photoCount;

    /**
     * Stays 0.0 when the response has no "y" key, because the no-arg constructor runs this
     * initializer and Gson leaves absent fields alone.
     */
    @SerializedName(value = "y")
    public double latitude = 0.0;

    @SerializedName(value = "x")
    public double longitude = 0.0;

    public int category;

    /**
     * Reads in the order writeToParcel writes, which starts with poiId and ends with eloc rather
     * than following declaration order; each int and double must use readInt and readDouble at the
     * matching step.
     */
    protected Recommended(Parcel in) {
        poiId = in.readString();
        placeName = in.readString();
        rating = in.readInt();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        photoCount = in.readInt();
        type = in.readString();
        distance = in.readString();
        category = in.readInt();
        eloc = in.readString();
    }

    public Recommended() {
    }
    public static final Creator<Recommended> CREATOR = new RecommendedCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(placeName);
        dest.writeInt(rating);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(photoCount);
        dest.writeString(type);
        dest.writeString(distance);
        dest.writeInt(category);
        dest.writeString(eloc);
    }
}
