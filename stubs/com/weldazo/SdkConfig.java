/*
 * Stands in for the maker's map SDK (com.weldazo.SdkConfig): holds the SDK key the app sets.
 */
package com.weldazo;

public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private String apiKey;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
