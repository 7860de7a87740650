/*
 * Stands in for the maker's map SDK (com.weldazo.util.a_2, its resource proxy): holds the context
 * an overlay's resources come from.
 */
package com.weldazo.util;

import android.content.Context;

public class a_2 {

    final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
