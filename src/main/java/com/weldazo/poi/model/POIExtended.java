/*
 * Point-of-interest record that Gson fills from the search reply and that Android passes between
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: twelve strings, x and y as doubles, then three more strings. The two
 * methods must therefore change together. The helper methods build display text from the fields
 * and a GeoPoint from the coordinates.
 */
package com.weldazo.poi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.weldazo.util.GeoPoint;

import java.text.DecimalFormat;
import java.util.Locale;

public class POIExtended implements Parcelable {
    @Expose
    public String eloc;
    @Expose
    public String poiName;
    @Expose
    public String address;
    @Expose
    public String locality;
    @Expose
    public String city;
    @Expose
    public String district;
    @Expose
    public String state;
    @Expose
    public String pin;
    @Expose
    public String phone;
    @Expose
    public String fax;
    @Expose
    public String email;
    @Expose
    public String web;
    @Expose
    public double x;
    @Expose
    public double y;
    /**
     * Held as text; getDistanceInUnit parses it as an integer, so it must contain whole digits.
     */
    @Expose
    public String distance;
    @Expose
    public String pc;

    @Expose
    public String ex;


    public POIExtended() {

    }


    protected POIExtended(Parcel in) {
        eloc = in.readString();
        poiName = in.readString();
        address = in.readString();
        locality = in.readString();
        city = in.readString();
        district = in.readString();
        state = in.readString();
        pin = in.readString();
        phone = in.readString();
        fax = in.readString();
        email = in.readString();
        web = in.readString();
        x = in.readDouble();
        y = in.readDouble();
        distance = in.readString();
        pc = in.readString();
        ex = in.readString();
    }

    /**
     * Creator that Android requires for Parcelable; it rebuilds an instance through the protected
     * parcel constructor.
     */
    public static final Parcelable.Creator<POIExtended> CREATOR = new android.os.Parcelable.Creator<POIExtended>() {
        public POIExtended createFromParcel(Parcel in) {
            return new POIExtended(in);
        }

        public POIExtended[] newArray(int size) {
            return new POIExtended[size];
        }
    };


    /**
     * Starts from address and appends locality, district, city and state in that order. Each part
     * is added only when it is non-null, non-empty and not the word "null" in any letter case, and
     * parts are separated by ", ". The pin is added after " - ", but only when some text comes
     * before it. For example, address "12 Main Rd" with city "Pune" and pin "411001" gives "12
     * Main Rd, Pune - 411001". address must not be null once any later part is present, because
     * its length is read.
     */
    public String getAddress() {
        String addressText = address;
        if (locality != null && locality.length() > 0 && !locality.trim().equalsIgnoreCase("null")) {
            if (addressText.length() > 0) {
                addressText += ", ";
            }
            addressText += locality;
        }
        if (district != null && district.length() > 0 && !district.trim().equalsIgnoreCase("null")) {
            if (addressText.length() > 0) {
                addressText += ", ";
            }
            addressText += district;
        }
        if (city != null && city.length() > 0 && !city.trim().equalsIgnoreCase("null")) {
            if (addressText.length() > 0) {
                addressText += ", ";
            }
            addressText += city;
        }
        if (state != null && state.length() > 0 && !state.trim().equalsIgnoreCase("null")) {
            if (addressText.length() > 0) {
                addressText += ", ";
            }
            addressText += state;
        }
        if (pin != null && pin.length() > 0 && !pin.trim().equalsIgnoreCase("null") && addressText.length() > 0) {
            addressText = addressText + " - " + pin;
        }
        return addressText;
    }


    /**
     * A distance that is not an integer throws NumberFormatException. Values below 1000 print as,
     * for example, "850 M". Larger values join the whole kilometres and the remainder padded to
     * three digits into a decimal, then round it to at most two places. For example, 3050 becomes
     * "3.050" and then "3.05 KM", and 5000 becomes "5 KM" because # drops trailing zeros.
     */
    public String getDistanceInUnit() {
        int meters = Integer.parseInt(distance);
        String distanceText;
        if (meters < 1000) {
            // Values in meters
            distanceText = meters + " M";
        } else {
            // Values in KM Ex: 2948 -> 2.95 KM
            int restDistance = meters % 1000;
            DecimalFormat df = new DecimalFormat("#.##");
            distanceText = df.format(Float.parseFloat((meters / 1000) + "." + String.format(Locale.US, "%03d", restDistance))) + " KM";
        }
        return distanceText;
    }

    public GeoPoint getPoint() {
        // y is passed as the first GeoPoint argument and x as the second.
        return new GeoPoint(y, x);
    }

    /**
     * Puts poiName in front only when eloc has more than three characters; otherwise the result is
     * the same as getAddress().
     */
    public String getEAddress() {
        String text = getAddress();
        if (eloc != null && eloc.length() > 3) {
            text = poiName + ", " + text;
        }
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eloc);
        dest.writeString(poiName);
        dest.writeString(address);
        dest.writeString(locality);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(state);
        dest.writeString(pin);
        dest.writeString(phone);
        dest.writeString(fax);
        dest.writeString(email);
        dest.writeString(web);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeString(distance);
        dest.writeString(pc);
        dest.writeString(ex);
    }

}
