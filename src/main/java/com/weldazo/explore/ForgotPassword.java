/*
 * Hosts the password-recovery screen. onCreate puts a centred white TextView into the action bar
 * as its title and places a new ForgotPasswordFragment into the menu_frame container.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.weldazo.explore.fragment.ForgotPasswordFragment;

public class ForgotPassword extends BaseSherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.menu_frame);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowCustomEnabled(true);
		// The logo is made transparent so only the custom text header is visible.
		bar.setLogo(android.R.color.transparent);
		TextView header = new TextView(getApplicationContext());
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The width is MATCH_PARENT and the gravity is CENTER, so the text is centred across the
		// whole bar and not just within its own width.
		header.setGravity(Gravity.CENTER);
		header.setTextColor(this.getResources().getColor(R.color.white));
		header.setLayoutParams(params);
		header.setText(getString(R.string.forgot_password));
		bar.setCustomView(header);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace swaps out whatever the container holds, so every onCreate shows a fresh
		// fragment.
		ft.replace(R.id.menu_frame, new ForgotPasswordFragment());
		ft.commit();
	}
}
