package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable through CommentsCreator via the (Parcel, byte) constructor. Nothing reads a
 * Comments' contents, so it carries none.
 */
public class Comments implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CommentsCreator();

    Comments(Parcel in, byte marker) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
