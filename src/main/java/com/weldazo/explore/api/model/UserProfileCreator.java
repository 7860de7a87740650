/*
 * Rebuilds a UserProfile from a parcel using its protected constructor and returns UserProfile
 * arrays of a given size, every slot null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileCreator implements Parcelable.Creator<UserProfile> {
    @Override
    public final UserProfile createFromParcel(Parcel parcel) {
        return new UserProfile(parcel);
    }

    @Override
    public final UserProfile[] newArray(int size) {
        return new UserProfile[size];
    }
}
