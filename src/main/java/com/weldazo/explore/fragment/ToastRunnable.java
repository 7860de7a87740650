package com.weldazo.explore.fragment;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    private final String message;
    final AddPinFragment fragment;
    ToastRunnable(AddPinFragment f, String s){
        fragment = f;
        message = s;
    }

    @Override
    public final void run() {
        Toast.makeText(fragment.getActivity(), message,
                Toast.LENGTH_LONG).show();
    }
};
