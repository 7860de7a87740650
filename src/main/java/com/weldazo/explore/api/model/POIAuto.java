package com.weldazo.explore.api.model;

import com.google.gson.annotations.Expose;

/**
 * A place offered by POI auto-suggest: its eloc, its address, and explore = 1 when it is one of
 * the recommended places.
 */
public class POIAuto {

    @Expose
    private String elc;
    @Expose
    private String addr;
    @Expose
    private int explore;

    public String getElc() {
        return elc;
    }

    public String getAddr() {
        return addr;
    }

    public int getExplore() {
        return explore;
    }

    @Override
    public String toString() {
        return addr;
    }
}
