/*
 * Hands a parcel to the protected Showcase constructor, and makes Showcase arrays of the requested
 * size, every slot null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShowcaseCreator implements Parcelable.Creator<Showcase> {
    @Override
    public final Showcase createFromParcel(Parcel parcel) {
        return new Showcase(parcel);
    }

    @Override
    public final Showcase[] newArray(int size) {
        return new Showcase[size];
    }
}
