package com.weldazo.explore.api.model;

import java.util.ArrayList;

/**
 * The outcome of a geocode search: type 0 one exact match, 1 none, 2 a list to pick from.
 */
public class ElocationData {

    private ArrayList<ElocationAuto> eLocations;
    private int type;

    public ArrayList<ElocationAuto> geteLocations() {
        return eLocations;
    }

    public void seteLocations(ArrayList<ElocationAuto> eLocations) {
        this.eLocations = eLocations;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
