/*
 * Stands in for the styled-dialogs library's dialog builder (obfuscated c.a.a.a.a.c_2, not on Maven
 * Central), on Android's AlertDialog: a(title), b(message), a(text, listener) for the positive
 * button, c(text, listener) for the neutral button. A button's listener gets the button view.
 */
package c.a.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class c_2 {

    private final AlertDialog.Builder builder;

    public c_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public c_2 a(String title) {
        builder.setTitle(title);
        return this;
    }

    public c_2 b(String message) {
        builder.setMessage(message);
        return this;
    }

    public c_2 a(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, new ButtonClick(listener));
        return this;
    }

    public c_2 c(String text, View.OnClickListener listener) {
        builder.setNeutralButton(text, new ButtonClick(listener));
        return this;
    }

    AlertDialog create() {
        return builder.create();
    }

    private static final class ButtonClick implements DialogInterface.OnClickListener {

        private final View.OnClickListener listener;

        ButtonClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
