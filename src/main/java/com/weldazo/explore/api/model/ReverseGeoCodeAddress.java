/*
 * Holds a reverse-geocoding reply: a numeric code and an address, from JSON keys "code" and
 * "addr". getAddress and setAddress read and write addr, and both with methods return this for
 * chaining.
 */
package com.weldazo.explore.api.model;

import com.google.gson.annotations.Expose;

public class ReverseGeoCodeAddress {
    @Expose
    private long code;
    @Expose
    private String addr;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public ReverseGeoCodeAddress withCode(long code) {
        this.code = code;
        return this;
    }

    public String getAddress() {
        return addr;
    }

    public void setAddress(String addr) {
        this.addr = addr;
    }

    public ReverseGeoCodeAddress withAddr(String addr) {
        this.addr = addr;
        return this;
    }

}
