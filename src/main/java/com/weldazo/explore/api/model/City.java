package com.weldazo.explore.api.model;

/**
 * A city of the city list (CityResponse.data): its name, x its latitude and y its longitude, as
 * CityItemClickListener reads them.
 */
public class City {
    public String city;
    public double x;
    public double y;
}
