/*
 * The reply of a route request: the list of computed trips, of which callers use the first.
 */
package com.weldazo.routing.model.latest;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Routes {

    @Expose
    private List<Trip> trips;

    public List<Trip> getTrips() {
        return trips;
    }

    @Override
    public String toString() {
        return "Routes [trips=" + (trips == null ? "null" : trips.size()) + "]";
    }
}
