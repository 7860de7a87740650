/*
 * Holds a user's account profile, including email and last visit, filled by Gson from the keys in
 * @SerializedName and passed through Android parcels. Its five strings are written and read back
 * in declaration order.
 */
package com.weldazo.explore.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserProfile implements Parcelable {
    @SerializedName("username")
    public String username;

    @SerializedName("name")
    public String name;

    @SerializedName("photo")
    public String photo;

    @SerializedName("email")
    public String email;

    @SerializedName("lastvisited")
    public String lastvisited;

    /**
     * All five values are strings, so reordering here without the same change in writeToParcel
     * would silently swap values such as name and photo.
     */
    protected UserProfile(Parcel in) {
        username = in.readString();
        name = in.readString();
        photo = in.readString();
        email = in.readString();
        lastvisited = in.readString();
    }

    public UserProfile() {

    }

    public static final Parcelable.Creator<UserProfile> CREATOR = new UserProfileCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(email);
        dest.writeString(lastvisited);
    }
}
