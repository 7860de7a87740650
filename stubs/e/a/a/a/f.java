/*
 * Stands in for the crash reporter's starter (obfuscated e.a.a.a.f, not on Maven Central; it looks
 * like Fabric.with(context, kits...)): starts each kit once per process.
 */
package e.a.a.a;

import android.content.Context;

import com.a.a.a_2;

public final class f {

    private static boolean started;

    private f() {
    }

    public static synchronized void a(Context context, a_2... kits) {
        if (started) {
            return;
        }
        started = true;
        for (a_2 kit : kits) {
            kit.start(context.getApplicationContext());
        }
    }
}
