/*
 * Recreates Recommended from a parcel through its protected constructor and returns Recommended
 * arrays of the given size with every slot null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendedCreator implements Parcelable.Creator<Recommended> {
    @Override
    public final Recommended createFromParcel(Parcel parcel) {
        return new Recommended(parcel);
    }

    @Override
    public final Recommended[] newArray(int size) {
        return new Recommended[size];
    }
}
