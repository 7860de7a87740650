package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;

import com.weldazo.explore.api.model.Showcase;

import java.util.ArrayList;

/**
 * Receives the result of ShowcaseLoader on the UI thread: message 1 with the showcase list, or
 * with null when the fetch failed (the fragment then tries again on its next resume).
 */
final class HomeHandler extends Handler {

    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.loadingShowcases = false;
        if (msg.what == 1 && msg.obj != null && fragment.isAdded()) {
            fragment.showShowcases((ArrayList<Showcase>) msg.obj);
        }
    }
}
