package com.weldazo.explore.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category tile of the home grid, passed to RecommendedNearbyActivity as the extra
 * "homeIcon". category is the key of CategoryCodes.getCategoryCodes; type is the recommended
 * (showcase) code 1201, 1202 or 1203 for the categories that have recommended places, else 0.
 */
public final class HomeIcon implements Parcelable {

    public static final Parcelable.Creator CREATOR = new HomeIconCreator();

    private String name;
    private int category;
    private int type;
    private int iconResId;

    public HomeIcon(String name, int category, int type, int iconResId) {
        this.name = name;
        this.category = category;
        this.type = type;
        this.iconResId = iconResId;
    }

    HomeIcon(Parcel in) {
        name = in.readString();
        category = in.readInt();
        type = in.readInt();
        iconResId = in.readInt();
    }

    public final String getName() {
        return name;
    }

    public final int getCategory() {
        return category;
    }

    public final int getType() {
        return type;
    }

    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(category);
        dest.writeInt(type);
        dest.writeInt(iconResId);
    }
}
