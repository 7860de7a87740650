/*
 * One node of a Road, made Parcelable through RoadNodeCreator via the parcel constructor.
 * Nothing reads a node's contents, so it carries none.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

public class RoadNode implements Parcelable {

    RoadNode(Parcel in) {
    }

    public static final Parcelable.Creator<RoadNode> CREATOR = new RoadNodeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
