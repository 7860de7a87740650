/*
 * Rebuilds a RoadNode from a parcel by calling RoadNode(Parcel), and creates RoadNode arrays
 * of the requested size.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadNodeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RoadNode(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RoadNode[size];
    }
}
