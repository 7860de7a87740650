package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentsCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel paramParcel)
    {
        Comments localComments = new Comments(paramParcel, (byte) 0);
        return localComments;
    }

    public final Object[] newArray(int paramInt)
    {
        Comments[] arrayOfComments = new Comments[paramInt];
        return arrayOfComments;
    }
}
