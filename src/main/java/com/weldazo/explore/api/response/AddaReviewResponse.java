/*
 * Gson target that holds only an integer response code, which is 0 if the reply omits it.
 */
package com.weldazo.explore.api.response;

public class AddaReviewResponse {

    public int response = 0;
}
