/*
 * Stands in for the maker's map SDK (com.weldazo.SdkInitializer): keeps the application context
 * the SDK is started with.
 */
package com.weldazo;

import android.content.Context;

public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private Context context;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
