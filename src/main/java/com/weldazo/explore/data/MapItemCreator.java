package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MapItemCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new MapItem(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new MapItem[paramInt];
    }
}
