/*
 * Rebuilds a RoadLeg from a parcel through its package-private constructor, because the
 * parcel-only one is private.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadLegCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RoadLeg(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RoadLeg[i];
    }
}
