/*
 * Feeds a parcel to the protected UserRecentActivities constructor, its only constructor, and
 * makes UserRecentActivities arrays of the given size, all slots null.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserRecentActivitiesCreator implements Parcelable.Creator<UserRecentActivities> {
    @Override
    public final UserRecentActivities createFromParcel(Parcel parcel) {
        return new UserRecentActivities(parcel);
    }

    @Override
    public final UserRecentActivities[] newArray(int size) {
        return new UserRecentActivities[size];
    }
}
