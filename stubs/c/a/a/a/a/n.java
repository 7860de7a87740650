/*
 * Stands in for the styled-dialogs library's progress dialog fragment (obfuscated c.a.a.a.a.n, not on
 * Maven Central), on Android's ProgressDialog: a(context, fragmentManager) gives the builder (o).
 */
package c.a.a.a.a;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class n extends DialogFragment {

    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";

    public static o a(Context context, FragmentManager fragmentManager) {
        return new o(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setTitle(getArguments().getCharSequence(ARG_TITLE));
        dialog.setMessage(getArguments().getCharSequence(ARG_MESSAGE));
        return dialog;
    }
}
