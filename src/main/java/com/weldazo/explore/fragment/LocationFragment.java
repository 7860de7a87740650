/*
 * Declares two location callbacks that a host calls on subclasses; LocationSearchFragment handles
 * both the same way.
 */
package com.weldazo.explore.fragment;

import android.location.Location;

import com.actionbarsherlock.app.BaseFragment;

public abstract class LocationFragment extends BaseFragment {

	public abstract void onLocationAvailable(Location location);

	public abstract void onLocationChanged(Location location);
}
