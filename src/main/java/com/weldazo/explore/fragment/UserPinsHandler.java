package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class UserPinsHandler extends Handler
{
	final UserPinsFragment f;
	UserPinsHandler( UserPinsFragment f )
	{
		super();
		this.f = f;
	}

	@Override
	public final void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		if( !f.isAdded() )
		{
			return;
		}
		switch( msg.what )
		{
			case 1: // Success in fetching data.
				f.retryButton.setVisibility( View.GONE );
				if( f.userAdapter != null && f.listView.getAdapter() != null )
				{
					f.userAdapter.appendItems( f.pins );
					f.userAdapter.notifyDataSetChanged();
				}
				else
				{
					f.listView.setAdapter( f.userAdapter );
					f.listView.setLoadMoreListener( f.loadMoreListener );
				}
				if( !f.isContentShown() )
				{
					f.showList();
				}
				f.page++;
				break;
			case 2:
				// No records
				f.hasMore = false;
				f.retryButton.setVisibility( View.GONE );
				if( f.userAdapter == null || f.userAdapter.getCount() <= 0 )
				{
					// If the list is empty - just ensure that the list is
					// not
					// displayed.
					f.setContentEmpty( true );
					f.setContentShown( true );
					f.setEmptyText( R.string.no_pins_places );
				}
				break;
			case 3: // an unknown response code is a failure too
			case 0:
				f.listView.onLoadComplete();
				if( f.userAdapter == null || f.userAdapter.getCount() <= 0 )
				{
					f.showError();
				}
				return;
			default:
				return;
		}
		f.listView.onLoadComplete();
	}
}
