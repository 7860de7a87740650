/*
 * Rebuilds a RecommendedDetail from a parcel through its protected constructor, the only
 * constructor it has, and creates RecommendedDetail arrays of a given size, all null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendedDetailCreator implements Parcelable.Creator<RecommendedDetail> {
    @Override
    public final RecommendedDetail createFromParcel(Parcel parcel) {
        return new RecommendedDetail(parcel);
    }

    @Override
    public final RecommendedDetail[] newArray(int size) {
        return new RecommendedDetail[size];
    }
}
