/*
 * Route result holding status, descriptive text, nodes, legs, the list of route points and a
 * bounding box, made Parcelable through RoadCreator, which calls the parcel constructor. That
 * constructor reads in the order writeToParcel writes: status, name, description, statusText,
 * nodes, legs, route, boundingBox. routeCache is neither written nor read, so after unparcelling
 * it is null.
 */
package com.weldazo.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldazo.util.BoundingBoxE6;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

/**
 * A <code>Road</code> includes several roads section.
 *
 */
public class Road implements Parcelable {

    public int status;
    public String name;
    public String description;
    public ArrayList<RoadNode> nodes;
    public ArrayList<GeoPoint> route;
    private ArrayList<GeoPoint> routeCache;
    public ArrayList<RoadLeg> legs;
    public BoundingBoxE6 boundingBox;
    public String statusText;

    /**
     * Starts with empty lists, so callers can add to them at once; boundingBox stays null until it
     * is assigned.
     */
    public Road() {
        status = 0;
        name = null;
        description = null;
        nodes = new ArrayList<RoadNode>();
        route = new ArrayList<GeoPoint>();
        routeCache = null;
        legs = new ArrayList<RoadLeg>();
        boundingBox = null;
        statusText = null;
    }

    Road(Parcel in) {
        status = in.readInt();
        name = in.readString();
        description = in.readString();
        statusText = in.readString();
        // Each list is read with the class loader of its element type, so the stored Parcelable
        // elements can be rebuilt.
        nodes = in.readArrayList(RoadNode.class.getClassLoader());
        legs = in.readArrayList(RoadLeg.class.getClassLoader());
        route = in.readArrayList(GeoPoint.class.getClassLoader());
        boundingBox = in.readParcelable(BoundingBoxE6.class.getClassLoader());
    }

    public static final Parcelable.Creator<Road> CREATOR = new RoadCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(statusText);
        dest.writeList(nodes);
        dest.writeList(legs);
        dest.writeList(route);
        dest.writeParcelable(boundingBox, 0);
    }

}
