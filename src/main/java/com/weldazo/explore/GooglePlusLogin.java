package com.weldazo.explore;

import android.widget.Toast;

import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.c_2;
import com.github.gorbin.asne.core.d_2;

/**
 * Signs in with Google+ through the social network manager that CommonActivity sets up; when the
 * network answers that it cannot sign in, the answer is shown to the user.
 */
final class GooglePlusLogin {

    static void login() {
        SocialNetwork network = d_2.getCurrent().getSocialNetwork(com.github.gorbin.asne.googleplus.b_2.ID);
        try {
            network.requestLogin();
        } catch (c_2 e) {
            Toast.makeText(network.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
