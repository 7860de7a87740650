/*
 * Turns a parcel back into a PlaceReviews through its protected constructor and allocates
 * PlaceReviews arrays of a given size, filled with null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceReviewsCreator implements Parcelable.Creator<PlaceReviews> {
    @Override
    public final PlaceReviews createFromParcel(Parcel parcel) {
        return new PlaceReviews(parcel);
    }

    @Override
    public final PlaceReviews[] newArray(int size) {
        return new PlaceReviews[size];
    }
}
