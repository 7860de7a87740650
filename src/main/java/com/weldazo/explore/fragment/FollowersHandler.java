/*
 * Turns the codes posted by FollowersFetchTask into list and view updates on the handler's thread.
 * The list's loading state ends after every known code.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FollowersHandler extends Handler
{
	final FollowersFragment fragment;
	FollowersHandler( FollowersFragment fragment )
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		// Results that arrive after the fragment is detached are dropped, so its views are never
		// touched.
		if( !fragment.isAdded() )
		{
			return;
		}
		switch( msg.what )
		{
			case 1:
				// If an adapter is already attached, the stored page is appended. Otherwise this
				// is the first page, so the adapter built by the fetch task is attached and paging
				// is enabled.
				if( fragment.userAdapter != null && fragment.listView.getAdapter() != null )
				{
					fragment.userAdapter.appendItems( fragment.users );
					fragment.userAdapter.notifyDataSetChanged();
				}
				else
				{
					fragment.listView.setAdapter( fragment.userAdapter );
					fragment.listView.setLoadMoreListener( fragment.loadMoreListener );
				}
				// This also replaces an empty or error state left from an earlier attempt, for
				// example after a retry succeeds.
				if( !fragment.isContentShown() || fragment.isContentEmpty() )
				{
					fragment.showList();
				}
				fragment.page++;
				break;
			case 2:
				// No records
				fragment.hasMore = false;
				fragment.retryButton.setVisibility( View.GONE );
				// The empty message appears only when nothing has been listed. A later page with
				// no data just stops paging.
				if( fragment.userAdapter == null || fragment.userAdapter.getCount() <= 0 )
				{
					// If the list is empty - just ensure that the list is
					// not
					// displayed.

					fragment.setContentEmpty( true );
					fragment.setContentShown( true );
					fragment.showEmptyMessage( fragment.username );
				}
				break;
			// A failure shows the error only when the list is empty, so a failed next page keeps
			// the existing rows. The early return skips the onLoadComplete call at the bottom,
			// since it has already run here.
			case 3: // an unknown response code is a failure too
			case 0:
				fragment.listView.onLoadComplete();
				if( fragment.userAdapter == null || fragment.userAdapter.getCount() <= 0 )
				{
					fragment.showError();
				}
				return;
			default:
				return;
		}
		fragment.listView.onLoadComplete();
	};
}
