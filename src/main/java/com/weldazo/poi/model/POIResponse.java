/*
 * Gson target for the POI search reply; PoiFetcher reads only result.
 */
package com.weldazo.poi.model;

import java.util.List;

public class POIResponse {
    String response;
    public List<POIExtended> result;
    int total;
}
