/*
 * Stands in for ASNE's FacebookSocialNetwork (obfuscated com.github.gorbin.asne.facebook.b_2; ASNE is
 * not on Maven Central): not available (the app signs in to Facebook through the Facebook SDK).
 */
package com.github.gorbin.asne.facebook;

import android.app.Activity;

import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.d_2;

import java.util.List;

public class b_2 extends SocialNetwork {

    public static final int ID = 4;

    public b_2(d_2 manager, Activity activity, List<String> permissions) {
        super(activity, "Facebook");
    }

    @Override
    public int getID() {
        return ID;
    }
}
