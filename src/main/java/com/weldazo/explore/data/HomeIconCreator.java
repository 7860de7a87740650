package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeIconCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new HomeIcon(paramParcel);
    }

    public final Object[] newArray(int paramInt)
    {
        return new HomeIcon[paramInt];
    }
}
