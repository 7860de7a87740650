/*
 * Settings screen for the logged-in user's own profile. It hosts UserProfileFragment under a
 * custom header showing that user's name, so a logged-in user must exist at onCreate. The back key
 * depends on backBlocked: while it is true the key goes to the base class, and once it is cleared
 * back is intercepted and settingsDialog receives the string change instead.
 */
package com.weldazo.explore;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.weldazo.explore.fragment.UserProfileFragment;
import com.weldazo.explore.helpers.StringCallback;
import com.weldazo.explore.helpers.UserSessionStore;

public class UserProfileSettings extends ActivityInTabUserProfile {

    private Context context;

    /**
     * Assigned from outside this class. It must be non-null whenever backBlocked is false, because
     * onKeyDown calls it then.
     */
    public StringCallback settingsDialog;

    /**
     * Starts true, which lets back reach the base class.
     */
    public boolean backBlocked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        showFragment(new UserProfileFragment());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.color.transparent);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View customNav = getLayoutInflater().inflate(R.layout.abs_header_layout, null);

        TextView titleView = (TextView) customNav.findViewById(R.id.title);
        customNav.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setText(UserSessionStore.getLoggedInUser(context).name);
        actionBar.setCustomView(customNav);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean supportOnKey = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (backBlocked) {
                    supportOnKey = super.onKeyDown(keyCode, event);
                } else {
                    // The key is consumed, so the activity stays open and the callback decides
                    // what follows.
                    settingsDialog.onResult("change");
                    supportOnKey = true;
                }
                break;

            default:
                supportOnKey = super.onKeyDown(keyCode, event);
                break;
        }

        return supportOnKey;
    }
}
