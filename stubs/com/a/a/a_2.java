/*
 * Stands in for the crash reporter kit (obfuscated com.a.a.a_2, not on Maven Central; it looks like
 * Crashlytics): once started, an uncaught exception's stack trace is written to a file under the
 * app's files dir (crashes/) before the previous handler runs. Nothing is sent anywhere.
 */
package com.a.a;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class a_2 {

    public a_2() {
    }

    public void start(Context context) {
        final File dir = new File(context.getFilesDir(), "crashes");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                dir.mkdirs();
                try {
                    PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")));
                    out.println("thread: " + thread.getName());
                    error.printStackTrace(out);
                    out.close();
                } catch (IOException ignored) {
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
