/*
 * Feeds ShowcaseFragment pages to a pager, reporting the showcase count times loopMultiplier as
 * the page count so that paging can go round the list many times. getItem maps a position back to
 * a showcase with modulo: with 3 showcases there are 300 pages, and position 7 shows showcase 1.
 * With a null or empty list it reports one page and builds a fragment with no showcase, handler or
 * runnable.
 */
package com.weldazo.explore.adapter;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldazo.explore.api.model.Showcase;

import java.util.ArrayList;

public final class ShowcasePagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Public, static and mutable, so changing it changes the page count of every instance.
	 */
	public static int loopMultiplier = 100;

	private ArrayList<Showcase> showcases;
	
	Runnable resumeRunnable;
	Handler handler;
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		if (showcases != null && showcases.size() > 0) {
			position %= showcases.size();
			fragment = ShowcaseFragment.newInstance(showcases.get(position),resumeRunnable,handler);
		} else {
			fragment = ShowcaseFragment.newInstance(null,null,null);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		
		if (showcases != null && showcases.size() > 0) {
			return showcases.size() * loopMultiplier;
		} 
		return 1;
	}

	
	public CharSequence getPageTitle(int position) {
		return "";
	}
	
	/**
	 * The real number of showcases, without the multiplier; the list must be non-null.
	 */
	public int getShowcaseCount() {
		return showcases.size();
	}
	
	public ShowcasePagerAdapter(FragmentManager fragmentManager, ArrayList<Showcase> showcases,
			Runnable resumeRunnable, Handler handler) {
		super(fragmentManager);
		this.showcases = showcases;
		this.resumeRunnable = resumeRunnable;
		this.handler = handler;
	}

}
