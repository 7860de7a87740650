/*
 * Gson target that carries only an integer response code, 0 when the reply has none.
 */
package com.weldazo.explore.api.response;

public class MIFollwingResponse {

    public int response = 0;
}
