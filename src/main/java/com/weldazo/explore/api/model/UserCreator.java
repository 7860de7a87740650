/*
 * Recreates a User from a parcel via its protected constructor and builds User arrays of a given
 * size, all null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public final User createFromParcel(Parcel parcel) {
        return new User(parcel);
    }

    @Override
    public final User[] newArray(int size) {
        return new User[size];
    }
}
