/*
 * Stands in for ASNE's social network base class (com.github.gorbin.asne.core.SocialNetwork; ASNE is
 * not on Maven Central). No network can be reached through it: requestLogin() answers that the
 * network is not available.
 */
package com.github.gorbin.asne.core;

import android.app.Activity;

public abstract class SocialNetwork {

    private final Activity activity;
    private final String name;

    protected SocialNetwork(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public abstract int getID();

    public Activity getActivity() {
        return activity;
    }

    public void requestLogin() throws c_2 {
        throw new c_2(name + " is not available");
    }
}
