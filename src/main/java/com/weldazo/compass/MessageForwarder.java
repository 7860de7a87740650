/*
 * Sends each value it receives to a handler as the object of a message with the given code, so the
 * handler deals with it on its own thread.
 */
package com.weldazo.compass;

import android.os.Handler;

final class MessageForwarder implements DataListener<Object> {

    final Handler handler;
    final int what;

    MessageForwarder(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public final void onValue(Object value) {
        handler.obtainMessage(what, value).sendToTarget();
    }
}
