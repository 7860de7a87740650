/*
 * Called by the endless list at its end. It fetches the next page without the progress view while
 * hasMore holds, and shows a toast otherwise. It returns hasMore.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class FollowingLoadListener implements EndlessListener
{
	final FollowingFragment fragment;
	FollowingLoadListener( FollowingFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean loadMore()
	{
		if( fragment.hasMore )
		{
			fragment.fetchData( false );
		}
		else
		{
			Toast.makeText( fragment.getActivity(), "No more data to load", Toast.LENGTH_SHORT ).show();
		}
		return fragment.hasMore;
	}
}
