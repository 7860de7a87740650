/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState from a Parcel and allocates
 * typed arrays of it.
 */
package com.weldazo.custom.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
