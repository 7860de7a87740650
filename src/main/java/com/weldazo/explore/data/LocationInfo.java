/*
 * Mutable holder for one location: integer latitude and longitude, an address string, a hasAddress
 * flag kept separately from the address, and an enabled flag, with plain getters and setters and
 * no validation.
 */
package com.weldazo.explore.data;

public final class LocationInfo {

    /**
     * Integer.MIN_VALUE marks a coordinate that the no-argument constructor leaves unset.
     */
    private int latitude = Integer.MIN_VALUE;
    private int longitude = Integer.MIN_VALUE;
    private String address = null;
    private boolean hasAddress = false;

    public LocationInfo(int latitude, int longitude, String address, boolean hasAddress, boolean enabled) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.hasAddress = hasAddress;
        this.enabled = enabled;
    }

    public LocationInfo() {
    }


    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Although declared below the constructors, this initialiser runs before any constructor body,
     * so enabled starts true unless the five-argument constructor passes false.
     */
    private boolean enabled = true;

    public final int getLatitude() {
        return latitude;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final int getLongitude() {
        return longitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Prints one field per line; enabled is left out.
     */
    public final String toString() {
        return "latitude= " + latitude + "\n" +
                "longitude= " + longitude + "\n" +
                "address= " + address + "\n" +
                "hasAddress= " + hasAddress ;

    }

    public final boolean getHasAddress() {
        return this.hasAddress;
    }

    public final void setHasAddress(boolean hasAddress) {
        this.hasAddress = hasAddress;
    }
}
