/*
 * Holds one turn-by-turn advice of a route, with plain getters and setters. It stores an exit
 * number, an icon id, a distance in meters, a time in seconds, the advice text and its location.
 * getGeoPoint converts the stored location into the GeoPoint type used elsewhere in routing.
 */
package com.weldazo.routing.model.latest;

import com.google.gson.annotations.Expose;
import com.weldazo.util.GeoPoint;

public class Advise {

    @Expose
    private long exit_nr;

    @Expose
    private long icon_id;

    @Expose
    private long meters;
    @Expose
    private GeoLocation pt;

    @Expose
    private long seconds;

    /**
     * text
     * advise text
     */
    @Expose
    private String text;

    public long getExit_nr() {
        return exit_nr;
    }

    public void setExit_nr(long exit_nr) {
        this.exit_nr = exit_nr;
    }

    public long getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(long icon_id) {
        this.icon_id = icon_id;
    }

    public long getMeters() {
        return meters;
    }

    public void setMeters(long meters) {
        this.meters = meters;
    }

    public GeoLocation getPt() {
        return pt;
    }

    public void setPt(GeoLocation pt) {
        this.pt = pt;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Builds a new GeoPoint on every call, passing pt's latitude and then its longitude; throws
     * NullPointerException when pt was never set.
     */
    public GeoPoint getGeoPoint() {
        return new GeoPoint(getPt().getLat(), getPt().getLng());
    }
}
