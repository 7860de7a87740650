/*
 * Carries a place's name, address and point through a Parcel. The Parcel constructor must read the
 * fields in the same order writeToParcel writes them: name, address, then the point as a nested
 * parcelable.
 */
package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldazo.util.GeoPoint;

/**
 * The place shown on the map screen, passed as the extra "mapitem".
 */
public final class MapItem implements Parcelable {

    /**
     * Android rebuilds Parcelables through a static field with exactly this name.
     */
    public static final Parcelable.Creator CREATOR = new MapItemCreator();

    private String name;
    private String address;
    private GeoPoint point;

    public MapItem(String name, String address, GeoPoint point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    MapItem(Parcel in) {
        name = in.readString();
        address = in.readString();
        // GeoPoint's class loader lets readParcelable find its creator; a point written as null
        // comes back null.
        point = (GeoPoint) in.readParcelable(GeoPoint.class.getClassLoader());
    }

    public final String getName() {
        return name;
    }

    public final GeoPoint getPoint() {
        return point;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(point, flags);
    }
}
