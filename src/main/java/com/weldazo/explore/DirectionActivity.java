package com.weldazo.explore;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.BaseFragment;
import com.d.a.a.a.f;
import com.d.a.a.a.g;
import com.weldazo.explore.fragment.LocationSearchFragment;

public class DirectionActivity extends ActivityInTabSherlock {
	com.d.a.a.a.c_2 callback = new DirectionLocationListener(this);
	static f builder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		builder = new g(this).a();
		actionBar.setLogo(R.color.transparent);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View headerView = getLayoutInflater().inflate(
				R.layout.abs_header_layout, null);
		TextView titleView = (TextView) headerView.findViewById(R.id.title);
		headerView
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setText(getString(R.string.directions)
				+ " to "
				+ getIntent().getStringExtra("poiname"));
		actionBar.setCustomView(headerView);
		BaseFragment fragment = new LocationSearchFragment();
		showFragment(fragment);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new Handler().postDelayed(new DirectionRouteRunnable(this), 300);
	}

	@Override
	protected void onPause() {
		super.onPause();
		builder.b();
	}
}
