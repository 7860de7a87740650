/*
 * Gson target that holds only an integer response code, 0 if the reply omits it.
 */
package com.weldazo.explore.api.response;

public class PlaceTypeResponse {

    public int response = 0;

}
