/*
 * One leg of a route, holding time, distance and start and end indices, made Parcelable through
 * RoadLegCreator via the parcel constructor. Fields are written and read as distance, time,
 * startIndex, endIndex, which differs from the order they are declared in, so both methods must
 * change together.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A <code>RoadLeg</code> includes nodes which defines the route between them.
 *
 */
public class RoadLeg implements Parcelable {

    public double time;
    public double distance;
    public int endIndex, startIndex;

    public RoadLeg() {
        time = 0;
        distance = 0;
        endIndex = 0;
        startIndex = 0;
    }

    RoadLeg(Parcel in) {
        distance = in.readDouble();
        time = in.readDouble();
        startIndex = in.readInt();
        endIndex = in.readInt();
    }

    public static final Parcelable.Creator<RoadLeg> CREATOR = new RoadLegCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(distance);
        dest.writeDouble(time);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
    }

}
