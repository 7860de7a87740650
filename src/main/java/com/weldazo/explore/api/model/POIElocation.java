/*
 * Holds one location record parsed by Gson. Each field is marked with @Expose, so it stays
 * included even when the Gson instance skips fields that lack that annotation. Every field has a
 * plain setter and a chaining "with" method that sets the same field and returns this, so a record
 * can be built in one expression. No field carries @SerializedName, so each JSON key must equal
 * the field name, such as "eloc", "elc" or "_id".
 */
package com.weldazo.explore.api.model;

import com.google.gson.annotations.Expose;

public class POIElocation {

    @Expose
    private String eloc;
    @Expose
    private String elc;
    @Expose
    private String _id;
    @Expose
    private long p;
    @Expose
    private String addr;
    @Expose
    private String type;
    @Expose
    private long z;
    @Expose
    private double x;
    @Expose
    private double y;

    /**
     * Returns the eloc field, the one withEloc writes; the elc field is read through getEloc
     * instead.
     */
    public String getPOIId() {
        return eloc;
    }

    public void setPOIId(String eloc) {
        this.eloc = eloc;
    }

    public POIElocation withEloc(String eloc) {
        this.eloc = eloc;
        return this;
    }

    /**
     * Returns elc, not eloc, so setEloc and withElc are its writers.
     */
    public String getEloc() {
        return elc;
    }

    public void setEloc(String elc) {
        this.elc = elc;
    }

    public POIElocation withElc(String elc) {
        this.elc = elc;
        return this;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public POIElocation with_id(String _id) {
        this._id = _id;
        return this;
    }

    public long getP() {
        return p;
    }

    public void setP(long p) {
        this.p = p;
    }

    public POIElocation withP(long p) {
        this.p = p;
        return this;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public POIElocation withAddr(String addr) {
        this.addr = addr;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public POIElocation withType(String type) {
        this.type = type;
        return this;
    }

    public long getZ() {
        return z;
    }

    public void setZ(long z) {
        this.z = z;
    }

    public POIElocation withZ(long z) {
        this.z = z;
        return this;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public POIElocation withX(double x) {
        this.x = x;
        return this;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public POIElocation withY(double y) {
        this.y = y;
        return this;
    }

    /**
     * Gives only the address text, so it returns null when addr was never set or the JSON had no
     * "addr" key.
     */
    @Override
    public String toString() {
        return addr;
    }
}
