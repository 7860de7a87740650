/*
 * Lets Android recreate RecentActivities from a parcel via the protected constructor and build
 * RecentActivities arrays of a given size, all slots null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecentActivitiesCreator implements Parcelable.Creator<RecentActivities> {
    @Override
    public final RecentActivities createFromParcel(Parcel parcel) {
        return new RecentActivities(parcel);
    }

    @Override
    public final RecentActivities[] newArray(int size) {
        return new RecentActivities[size];
    }
}
