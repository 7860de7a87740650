package com.weldazo.explore.api.model;

import java.io.Serializable;

/**
 * A user's counters (JSON "actcount"). Serializable, so User and PlaceReviews can write it with
 * Parcel.writeValue.
 */
public class ActivityCount implements Serializable {
    public int followers;
    public int follwings;
    public int pins;
    public int review;

    public ActivityCount() {
    }
}
