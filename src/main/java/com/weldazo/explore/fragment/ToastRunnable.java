/*
 * Shows a long toast with the given message on the fragment's activity; showMessage posts it to
 * the UI thread.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    private final String message;
    final AddPinFragment fragment;
    ToastRunnable(AddPinFragment fragment, String message){
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(fragment.getActivity(), message,
                Toast.LENGTH_LONG).show();
    }
};
