/*
 * Rebuilds PlacePins from a parcel by calling its protected constructor, and makes PlacePins
 * arrays of the requested size with every slot null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlacePinsCreator implements Parcelable.Creator<PlacePins> {
    @Override
    public final PlacePins createFromParcel(Parcel parcel) {
        return new PlacePins(parcel);
    }

    @Override
    public final PlacePins[] newArray(int size) {
        return new PlacePins[size];
    }
}
