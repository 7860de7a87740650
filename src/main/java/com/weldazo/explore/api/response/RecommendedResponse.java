/*
 * Gson fills data from the JSON key with the same name, since no annotation renames it.
 */
package com.weldazo.explore.api.response;

import com.weldazo.explore.api.model.Recommended;

import java.util.ArrayList;

public class RecommendedResponse {
    public ArrayList<Recommended> data;

    public int response = 0;
}
