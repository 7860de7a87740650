/*
 * Stands in for the list-chooser dialog library (com.chooser.dialog.list.ui.Dialogs, obfuscated there
 * as c.a.a.a.a.k; not on Maven Central), on Android's AlertDialog: showListDialog shows a titled list,
 * and the picked item goes to the target fragment, or else to the activity, if that is a
 * DialogItemClickListener.
 */
package com.chooser.dialog.list.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public final class Dialogs {

    static final String ARG_TITLE = "title";
    static final String ARG_ITEMS = "items";
    static final String ARG_REQUEST_CODE = "request_code";

    private Dialogs() {
    }

    public static void showListDialog(FragmentActivity activity, Fragment target, int requestCode,
                                      String title, String[] items) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArray(ARG_ITEMS, items);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        ListDialog dialog = new ListDialog();
        dialog.setArguments(args);
        if (target != null) {
            dialog.setTargetFragment(target, requestCode);
        }
        dialog.show(activity.getSupportFragmentManager(), "list_dialog");
    }

    public static class ListDialog extends DialogFragment implements DialogInterface.OnClickListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString(ARG_TITLE))
                    .setItems(getArguments().getStringArray(ARG_ITEMS), this)
                    .create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Object listener = getTargetFragment() != null ? getTargetFragment() : getActivity();
            if (listener instanceof DialogItemClickListener) {
                ((DialogItemClickListener) listener).onDialogItemSelected(which, getArguments().getInt(ARG_REQUEST_CODE));
            }
        }
    }
}
