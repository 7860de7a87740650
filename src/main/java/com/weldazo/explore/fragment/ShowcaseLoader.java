package com.weldazo.explore.fragment;

import com.weldazo.explore.api.model.Showcase;
import com.weldazo.explore.ford.PoiApi;

import java.util.ArrayList;

/**
 * Fetches the showcases near a location off the UI thread and hands them to HomeHandler.
 */
final class ShowcaseLoader implements Runnable {

    final HomeFragment fragment;
    final double latitude;
    final double longitude;

    ShowcaseLoader(HomeFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        ArrayList<Showcase> showcases = PoiApi.searchShowcases(latitude, longitude);
        fragment.handler.obtainMessage(1, showcases).sendToTarget();
    }
}
