/*
 * Holds the full details of one place, mapped by Gson from the keys in each @SerializedName, and
 * carries them through Android parcels. Unlike Recommended it keeps rating as a string and adds
 * contact, timing, fee and cost fields. writeToParcel and the protected constructor share one
 * order, starting with placeName and ending with the two ints, which differs from declaration
 * order. There is no public constructor, so code outside the package gets instances through
 * CREATOR or Gson.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendedDetail implements Parcelable {
    @SerializedName("eloc")
    public String eloc;

    @SerializedName("poiid")
    public String poiID;

    @SerializedName("plcname")
    public String placeName;

    @SerializedName("type")
    public String type;

    @SerializedName("subtype")
    public String subtype;

    @SerializedName("address")
    public String address;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("web")
    public String web;

    @SerializedName("entry_fee")
    public String entry_fee;

    @SerializedName("timing")
    public String timing;

    @SerializedName("closed")
    public String closed;

    @SerializedName("cost_for_2")
    public String costForTwo;

    /**
     * Kept as a string, so any numeric use needs parsing by the caller, which has to handle null
     * or non-numeric text.
     */
    @SerializedName("rating")
    public String rating;

    @SerializedName("desc")
    public String description;

    @SerializedName("photo_count")
    public int photoCount;

    @SerializedName("y")
    public double latitude;

    @SerializedName("x")
    public double longitude;

    public int categoryCode;

    /**
     * Reads twelve strings, the two coordinates, three more strings and two ints, mirroring
     * writeToParcel step for step; reading a double where a string was written would misalign
     * everything after it.
     */
    protected RecommendedDetail(Parcel in) {
        placeName = in.readString();
        type = in.readString();
        subtype = in.readString();
        address = in.readString();
        phone = in.readString();
        email = in.readString();
        web = in.readString();
        entry_fee = in.readString();
        timing = in.readString();
        closed = in.readString();
        costForTwo = in.readString();
        rating = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        description = in.readString();
        eloc = in.readString();
        poiID = in.readString();
        photoCount = in.readInt();
        categoryCode = in.readInt();
    }

    public static final Creator<RecommendedDetail> CREATOR = new RecommendedDetailCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeName);
        dest.writeString(type);
        dest.writeString(subtype);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(web);
        dest.writeString(entry_fee);
        dest.writeString(timing);
        dest.writeString(closed);
        dest.writeString(costForTwo);
        dest.writeString(rating);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(description);
        dest.writeString(eloc);
        dest.writeString(poiID);
        dest.writeInt(photoCount);
        dest.writeInt(categoryCode);
    }
}
