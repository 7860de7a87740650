/*
 * Stands in for the styled-dialogs library's progress dialog builder (obfuscated c.a.a.a.a.o, not on
 * Maven Central): a(message) / setMessage(resId) set the text, c() puts the application's name as
 * the title, show() (also d() and showDialog()) shows a new progress dialog and returns it.
 */
package c.a.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class o {

    private final Context context;
    private final FragmentManager fragmentManager;
    private CharSequence title;
    private CharSequence message;

    o(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public o a(String message) {
        this.message = message;
        return this;
    }

    public o setMessage(int messageResId) {
        this.message = context.getString(messageResId);
        return this;
    }

    public o c() {
        title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return this;
    }

    public DialogFragment show() {
        Bundle args = new Bundle();
        args.putCharSequence(n.ARG_TITLE, title);
        args.putCharSequence(n.ARG_MESSAGE, message);
        n dialog = new n();
        dialog.setArguments(args);
        dialog.show(fragmentManager, "progress_dialog");
        return dialog;
    }

    public DialogFragment d() {
        return show();
    }

    public DialogFragment showDialog() {
        return show();
    }
}
