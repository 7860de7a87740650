/*
 * Stands in for the maker's map SDK (com.weldazo.util.GeoPoint): a coordinate kept as
 * micro-degrees (E6 ints), Parcelable. a()/b()/c()/d() are the SDK's obfuscated names for
 * getLongitudeE6()/getLatitudeE6()/getLatitude()/getLongitude().
 */
package com.weldazo.util;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public GeoPoint(double latitude, double longitude) {
        this((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public double getLatitude() {
        return latitudeE6 / 1E6;
    }

    public double getLongitude() {
        return longitudeE6 / 1E6;
    }

    public int a() {
        return getLongitudeE6();
    }

    public int b() {
        return getLatitudeE6();
    }

    public double c() {
        return getLatitude();
    }

    public double d() {
        return getLongitude();
    }

    @Override
    public String toString() {
        return getLatitude() + "," + getLongitude();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(latitudeE6);
        dest.writeInt(longitudeE6);
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in.readInt(), in.readInt());
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
