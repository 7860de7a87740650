/*
 * Gives Android a way to rebuild UserPins from a parcel through the protected constructor and to
 * allocate UserPins arrays of a given size, filled with null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPinsCreator implements Parcelable.Creator<UserPins> {
    @Override
    public final UserPins createFromParcel(Parcel parcel) {
        return new UserPins(parcel);
    }

    @Override
    public final UserPins[] newArray(int size) {
        return new UserPins[size];
    }
}
