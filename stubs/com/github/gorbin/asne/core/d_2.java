/*
 * Stands in for ASNE's SocialNetworkManager (obfuscated com.github.gorbin.asne.core.d_2; ASNE is not on
 * Maven Central): a fragment holding the app's social networks by id. The newest manager is the
 * current one until it is destroyed. a(network) adds a network, a() drops them all.
 */
package com.github.gorbin.asne.core;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class d_2 extends Fragment {

    private static d_2 current;

    private final SparseArray<SocialNetwork> networks = new SparseArray<SocialNetwork>();

    public d_2() {
        current = this;
    }

    public static d_2 getCurrent() {
        return current;
    }

    public void a(SocialNetwork network) {
        networks.put(network.getID(), network);
    }

    public void a() throws c_2 {
        networks.clear();
    }

    public SocialNetwork getSocialNetwork(int id) throws c_2 {
        SocialNetwork network = networks.get(id);
        if (network == null) {
            throw new c_2("Social network with id = " + id + " not found");
        }
        return network;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }
}
