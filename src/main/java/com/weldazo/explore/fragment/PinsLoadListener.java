package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class PinsLoadListener implements EndlessListener
{
	final UserPinsFragment f;
	PinsLoadListener( UserPinsFragment f )
	{
		this.f = f;
	}

	@Override
	public final boolean loadMore()
	{
		if( f.hasMore )
		{
			f.fetchData( false );
		}
		else
		{
			Toast.makeText( f.getActivity(), "No more data to load", Toast.LENGTH_SHORT ).show();
		}
		return f.hasMore;
	}
}
