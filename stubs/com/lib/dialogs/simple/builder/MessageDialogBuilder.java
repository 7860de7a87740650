/*
 * Stands in for the styled-dialogs library's message dialog builder (com.lib.dialogs.simple.builder,
 * obfuscated there as c.a.a.a.a.g; not on Maven Central), on Android's AlertDialog. show() shows a
 * new dialog with the builder's settings each time. Its buttons report to the target fragment, or
 * else to the activity, if that is a c.a.a.a.a.i (positive: a(requestCode), negative: a()); a
 * cancel reports to a c.a.a.a.a.h (b()).
 */
package com.lib.dialogs.simple.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class MessageDialogBuilder {

    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";
    static final String ARG_POSITIVE = "positive";
    static final String ARG_NEGATIVE = "negative";
    static final String ARG_REQUEST_CODE = "request_code";

    private final FragmentActivity activity;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private int requestCode;
    private Fragment target;
    private boolean cancelable = true;

    public MessageDialogBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public MessageDialogBuilder setDefaults() {
        title = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        return this;
    }

    public MessageDialogBuilder setNotCancelable() {
        cancelable = false;
        return this;
    }

    public MessageDialogBuilder setMessage(int messageResId) {
        message = activity.getString(messageResId);
        return this;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setPositiveButtonText(int textResId) {
        positiveButtonText = activity.getString(textResId);
        return this;
    }

    public MessageDialogBuilder setNegativeButtonText(int textResId) {
        negativeButtonText = activity.getString(textResId);
        return this;
    }

    public MessageDialogBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MessageDialogBuilder setTarget(Fragment target) {
        this.target = target;
        return this;
    }

    public DialogFragment show() {
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putCharSequence(ARG_MESSAGE, message);
        args.putCharSequence(ARG_POSITIVE, positiveButtonText);
        args.putCharSequence(ARG_NEGATIVE, negativeButtonText);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        if (target != null) {
            dialog.setTargetFragment(target, requestCode);
        }
        dialog.show(activity.getSupportFragmentManager(), "message_dialog");
        return dialog;
    }

    public static class MessageDialog extends DialogFragment implements DialogInterface.OnClickListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(args.getCharSequence(ARG_TITLE))
                    .setMessage(args.getCharSequence(ARG_MESSAGE));
            if (args.getCharSequence(ARG_POSITIVE) != null) {
                builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE), this);
            }
            if (args.getCharSequence(ARG_NEGATIVE) != null) {
                builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE), this);
            }
            return builder.create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Object listener = listener();
            if (listener instanceof c.a.a.a.a.i) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((c.a.a.a.a.i) listener).a(getArguments().getInt(ARG_REQUEST_CODE));
                } else {
                    ((c.a.a.a.a.i) listener).a();
                }
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            Object listener = listener();
            if (listener instanceof c.a.a.a.a.h) {
                ((c.a.a.a.a.h) listener).b();
            }
        }

        private Object listener() {
            return getTargetFragment() != null ? getTargetFragment() : getActivity();
        }
    }
}
