/*
 * Rebuilds a Road from a parcel through its package-private parcel constructor.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Road(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Road[size];
    }
}
