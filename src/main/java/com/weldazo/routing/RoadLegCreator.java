/*
 * Rebuilds a RoadLeg from a parcel through its package-private parcel constructor.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadLegCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RoadLeg(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RoadLeg[size];
    }
}
