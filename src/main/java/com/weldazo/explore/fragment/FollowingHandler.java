package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FollowingHandler extends Handler
{
	final FollowingFragment f;
	FollowingHandler( FollowingFragment f )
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
			case 3: // an unknown response code is a failure too
			case 0:
				f.listView.onLoadComplete();
				if( f.userAdapter == null || f.userAdapter.getCount() <= 0 )
				{
					f.showError();
				}
				return;
			case 1:
				f.retryButton.setVisibility( View.GONE );
				if( f.userAdapter != null && f.listView.getAdapter() != null )
				{
					f.userAdapter.appendItems( f.users );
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
					// not displayed.
					f.setContentEmpty( true );
					f.setContentShown( true );
					f.showEmptyMessage( f.username );
				}
				break;
			default:
				return;
		}// switch case.
		f.listView.onLoadComplete();
	}// handleMessage()
}
