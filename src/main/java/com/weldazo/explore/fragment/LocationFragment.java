package com.weldazo.explore.fragment;

import android.location.Location;

import com.actionbarsherlock.app.SherlockFragment;

public abstract class LocationFragment extends SherlockFragment {

	public abstract void onLocationAvailable(Location location);

	public abstract void onLocationChanged(Location location);
}
