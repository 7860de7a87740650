/*
 * Holds one showcased place for a city, filled by Gson from the keys in @SerializedName and passed
 * between components as a Parcelable. The parcel order puts catCode and cityid first, then
 * plcname, poiid, photoCount, city and eloc, and the protected constructor reads the same order.
 * The int and string reads must line up with the writes, or later fields get wrong values or the
 * read fails.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Showcase implements Parcelable {
    @SerializedName("photo_count")
    public int photoCount;

    @SerializedName("catcode")
    public int catCode;

    @SerializedName("poiid")
    public String poiid;

    @SerializedName("eloc")
    public String eloc;

    @SerializedName("cityid")
    public int cityid;

    @SerializedName("plcname")
    public String plcname;

    @SerializedName("city")
    public String city;

    protected Showcase(Parcel in) {
        catCode = in.readInt();
        cityid = in.readInt();
        plcname = in.readString();
        poiid = in.readString();
        photoCount = in.readInt();
        city = in.readString();
        eloc = in.readString();
    }

    public Showcase() {
    }

    public static final Creator<Showcase> CREATOR = new ShowcaseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(catCode);
        dest.writeInt(cityid);
        dest.writeString(plcname);
        dest.writeString(poiid);
        dest.writeInt(photoCount);
        dest.writeString(city);
        dest.writeString(eloc);
    }
}
