/*
 * Rebuilds Comments objects from a Parcel and allocates typed Comments arrays for Android's
 * Parcelable unmarshalling.
 */
package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentsCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        return new Comments(parcel, (byte) 0);
    }

    public final Object[] newArray(int size)
    {
        return new Comments[size];
    }
}
