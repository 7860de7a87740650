/*
 * Stands in for the maker's map SDK (com.weldazo.util.BoundingBoxE6): a north/east/south/west
 * box in micro-degrees, Parcelable.
 */
package com.weldazo.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BoundingBoxE6 implements Parcelable {

    private final int northE6;
    private final int eastE6;
    private final int southE6;
    private final int westE6;

    public BoundingBoxE6(int northE6, int eastE6, int southE6, int westE6) {
        this.northE6 = northE6;
        this.eastE6 = eastE6;
        this.southE6 = southE6;
        this.westE6 = westE6;
    }

    public BoundingBoxE6(double north, double east, double south, double west) {
        this((int) Math.round(north * 1E6), (int) Math.round(east * 1E6),
                (int) Math.round(south * 1E6), (int) Math.round(west * 1E6));
    }

    /**
     * The smallest box holding every point of the list.
     */
    public static BoundingBoxE6 fromGeoPoints(List<GeoPoint> points) {
        int north = Integer.MIN_VALUE, east = Integer.MIN_VALUE;
        int south = Integer.MAX_VALUE, west = Integer.MAX_VALUE;
        for (GeoPoint p : points) {
            north = Math.max(north, p.getLatitudeE6());
            south = Math.min(south, p.getLatitudeE6());
            east = Math.max(east, p.getLongitudeE6());
            west = Math.min(west, p.getLongitudeE6());
        }
        return new BoundingBoxE6(north, east, south, west);
    }

    public int getLatNorthE6() {
        return northE6;
    }

    public int getLonEastE6() {
        return eastE6;
    }

    public int getLatSouthE6() {
        return southE6;
    }

    public int getLonWestE6() {
        return westE6;
    }

    public GeoPoint getCenter() {
        return new GeoPoint((northE6 + southE6) / 2, (eastE6 + westE6) / 2);
    }

    public boolean contains(GeoPoint point) {
        return point.getLatitudeE6() <= northE6 && point.getLatitudeE6() >= southE6
                && point.getLongitudeE6() <= eastE6 && point.getLongitudeE6() >= westE6;
    }

    public boolean isWithinBounds(GeoPoint point) {
        return contains(point);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(northE6);
        dest.writeInt(eastE6);
        dest.writeInt(southE6);
        dest.writeInt(westE6);
    }

    public static final Parcelable.Creator<BoundingBoxE6> CREATOR = new Parcelable.Creator<BoundingBoxE6>() {
        @Override
        public BoundingBoxE6 createFromParcel(Parcel in) {
            return new BoundingBoxE6(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public BoundingBoxE6[] newArray(int size) {
            return new BoundingBoxE6[size];
        }
    };
}
