/*
 * Pages through a fixed list of BaseFragment instances, returning each one by position and using
 * its getTitle as the page title. The state and update hooks are overridden with empty bodies, so
 * saveState returns null and restoreState does nothing. Page state is therefore not kept through
 * this adapter.
 */
package com.weldazo.explore.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.actionbarsherlock.app.BaseFragment;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list as given; its size and order decide the pages.
     */
    List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager,
            List<BaseFragment> list) {
        super(fragmentManager);
        fragments = list;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final void startUpdate(View view) {
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        return null;
    }

    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title goes through a StringBuilder, so a null title becomes the text "null".
        return new StringBuilder().append(
                fragments.get(position).getTitle())
                .toString();
    }
}
