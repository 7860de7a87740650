package com.weldazo.explore.api.model;

import android.text.TextUtils;

/**
 * Details of a nearby place (POIDetailsResponse.data).
 */
public class POIDetails {
    public String eloc;
    public String poiname;
    public String address;
    public String locality;
    public String city;
    public String state;
    public String pin;
    public String tel;
    public String email;
    public String web;
    public String photos;
    public String subcat;
    public double latitude;
    public double longitude;

    /**
     * address, locality, city and state joined with ", ", leaving out the empty ones and "null".
     */
    public String getFullAddress() {
        StringBuilder result = new StringBuilder();
        for (String part : new String[] { address, locality, city, state }) {
            if (!TextUtils.isEmpty(part) && !part.equalsIgnoreCase("null")) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(part);
            }
        }
        return result.toString();
    }
}
