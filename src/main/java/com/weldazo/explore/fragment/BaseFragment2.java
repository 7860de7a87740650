/*
 * The same progress / empty / content fragment as BaseDetailFragment, for NearbyFragment,
 * UserProfileFragment and NearbyHandler, which call setLoading(true) to show the content and
 * setLoading(false) to show the progress indicator.
 */
package com.weldazo.explore.fragment;

public abstract class BaseFragment2 extends BaseDetailFragment {

    @Override
    public void setLoading(boolean shown) {
        setContentShown(shown);
    }
}
