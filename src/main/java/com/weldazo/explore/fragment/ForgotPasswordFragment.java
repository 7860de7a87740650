/*
 * Collects an email address and sends a password reset request for it. onActivityCreated prepares
 * a reusable alert for invalid input, and onCreateView wires the reset button to onClick. onClick
 * checks connectivity and the address, then posts q=forgot, layer=user and the trimmed email
 * through AsyncHttpClient. ForgotPasswordCallback handles the reply and also shows and clears
 * progressDialog.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.lib.dialogs.simple.builder.MessageDialogBuilder;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.http.AsyncHttpClient;
import com.weldazo.explore.http.RequestParams;

public final class ForgotPasswordFragment extends Fragment implements
        View.OnClickListener {
    private EditText emailInput;
    private MessageDialogBuilder alertBuilder;
    /**
     * Package-private so ForgotPasswordCallback can set it when a request starts and reset it to
     * null when the request ends.
     */
    DialogFragment progressDialog;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The alert is built once the activity exists and is reused for every rejected address.
        alertBuilder = new MessageDialogBuilder(getActivity()).setDefaults().setPositiveButtonText(R.string.ok).setRequestCode(6);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_forgot_password,
                container, false);
        emailInput = (EditText) rootView.findViewById(R.id.edit_email);
        rootView.findViewById(R.id.btn_reset_password).setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_password:
                // Without a network, only a toast is shown and no request is made.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    String email = emailInput.getText().toString();
                    if (!TextUtils.isEmpty(email)
                            && ExploreUtils.isValidEmail(email.trim())) {
                        email = email.trim();

                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("q", "forgot");
                        requestParams.put("layer", "user");
                        requestParams.put("email", email);

                        // Each tap creates a fresh client and callback. The callback carries the
                        // address so that a 301 reply can return it to the caller.
                        client.request(Base64Util.identityCopy("http://www.service.example/api/"), requestParams,
                                new ForgotPasswordCallback(ForgotPasswordFragment.this,
                                        email));
                    } else {
                        alertBuilder.setMessage(R.string.email_error).show();
                    }
                } else {
                    IcsToast.makeText(getActivity(),
                            getString(R.string.connection_error), IcsToast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

}
