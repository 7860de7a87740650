/*
 * Rebuilds MapItem objects from a Parcel and allocates typed MapItem arrays for Android's
 * Parcelable unmarshalling.
 */
package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MapItemCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        return new MapItem(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new MapItem[size];
    }
}
