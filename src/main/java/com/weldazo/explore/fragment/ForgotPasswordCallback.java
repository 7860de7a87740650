/*
 * Handles the server reply to a password reset request sent by ForgotPasswordFragment. onStart
 * shows a loading dialog and stores it on the fragment. onSuccess parses the JSON body and acts on
 * its code, and both onSuccess and onFailure dismiss and clear that dialog. Code 301 returns the
 * email and the server message to the calling activity and finishes it. Code 302 shows the server
 * message, and any other code shows a generic error.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.weldazo.explore.R;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.http.ApiCallback;

import org.json.JSONObject;

final class ForgotPasswordCallback extends ApiCallback {

    final ForgotPasswordFragment fragment;
    final String email;

    ForgotPasswordCallback(final ForgotPasswordFragment fragment,
                           final String email) {
        super();
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog is stored on the fragment so that onSuccess or onFailure can dismiss it
        // later.
        fragment.progressDialog = ExploreUtils.createLoadingDialog(
                fragment.getActivity()).d();
    }

    @Override
    public final void onSuccess(final int statusCode,
                                final String content) {
        super.onSuccess(statusCode, content);
        try {
            // A body that is not JSON, or that lacks an integer code, lands in the catch and shows
            // the generic error.
            JSONObject object = new JSONObject(content);

            final int code = object.getInt("code");
            if (code == 301) {
                // Hand the address and server message back to the caller
                String message = object.getString("msg");
                Intent intent = new Intent();
                intent.putExtra("email", email);
                intent.putExtra("msg", message);
                // finish() runs inside the try, so the dialog cleanup below still follows it.
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            } else if (code == 302) {
                IcsToast.makeText(fragment.getActivity(),
                        object.getString("msg"), IcsToast.LENGTH_SHORT).show();
            } else {
                IcsToast.makeText(
                        fragment.getActivity(),
                        fragment.getString(R.string.something_went_wrong),
                        IcsToast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            IcsToast.makeText(
                    fragment.getActivity(),
                    fragment.getString(R.string.something_went_wrong),
                    IcsToast.LENGTH_SHORT).show();
        }

        // This runs after either path through the try, so replies that are handled and replies
        // that fail to parse both close the dialog.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
    }

    @Override
    public final void onFailure(final Throwable e,
                                final String content) {
        // Transport or server failures show the generic message and close the dialog just as
        // onSuccess does.
        super.onFailure(e, content);
        IcsToast.makeText(
                fragment.getActivity(),
                fragment.getString(R.string.something_went_wrong),
                IcsToast.LENGTH_SHORT).show();
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
    }
}
