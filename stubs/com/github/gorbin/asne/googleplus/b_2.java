/*
 * Stands in for ASNE's GooglePlusSocialNetwork (obfuscated com.github.gorbin.asne.googleplus.b_2; ASNE
 * is not on Maven Central): not available.
 */
package com.github.gorbin.asne.googleplus;

import android.app.Activity;

import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.d_2;

public class b_2 extends SocialNetwork {

    public static final int ID = 3;

    public b_2(d_2 manager, Activity activity) {
        super(activity, "Google+");
    }

    @Override
    public int getID() {
        return ID;
    }
}
