/*
 * Holds a user's public profile and activity counts, filled by Gson from the keys in
 * @SerializedName and passed through Android parcels. Its four strings come first in the parcel,
 * and the ActivityCount is written last through writeValue.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    @SerializedName("username")
    public String username;

    @SerializedName("since")
    public String since;

    @SerializedName("name")
    public String name;

    @SerializedName("photo")
    public String photo;

    @SerializedName("actcount")
    public ActivityCount activities;

    protected User(Parcel in) {
        username = in.readString();
        since = in.readString();
        name = in.readString();
        photo = in.readString();
        activities = (ActivityCount) in.readValue(ActivityCount.class.getClassLoader());
    }

    /**
     * Starts with an empty ActivityCount, so activities is not null on a new object or when the
     * JSON lacks an "actcount" key. A parcel, by contrast, restores whatever was written,
     * including null.
     */
    public User() {
        activities = new ActivityCount();
    }

    public static final Creator<User> CREATOR = new UserCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(since);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeValue(activities);
    }
}
