/*
 * Rebuilds HomeIcon objects from a Parcel and allocates typed HomeIcon arrays for Android's
 * Parcelable unmarshalling.
 */
package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeIconCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        return new HomeIcon(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new HomeIcon[size];
    }
}
