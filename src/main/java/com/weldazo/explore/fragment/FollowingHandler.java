/*
 * Applies the codes posted by FollowingFetchTask to the list and the fragment's views on the
 * handler's thread. The list's loading state ends for every known code.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FollowingHandler extends Handler
{
	final FollowingFragment fragment;
	FollowingHandler( FollowingFragment fragment )
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		// Messages that arrive after the fragment is detached are ignored.
		if( !fragment.isAdded() )
		{
			return;
		}
		switch( msg.what )
		{
			// On failure, the error is shown only when the list is empty, so rows from earlier
			// pages stay. onLoadComplete already ran here, hence the early return.
			case 3: // an unknown response code is a failure too
			case 0:
				fragment.listView.onLoadComplete();
				if( fragment.userAdapter == null || fragment.userAdapter.getCount() <= 0 )
				{
					fragment.showError();
				}
				return;
			case 1:
				// Every successful page hides the retry button, whether the page is the first or a
				// later one.
				fragment.retryButton.setVisibility( View.GONE );
				// If an adapter is already attached, the stored page is appended. Otherwise the
				// first-page adapter from the fetch task is attached and paging is enabled.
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
				// showList runs only when the content is hidden, which is the case after a fetch
				// started with the progress view.
				if( !fragment.isContentShown() )
				{
					fragment.showList();
				}
				fragment.page++;
				break;
			case 2:
				// No records
				fragment.hasMore = false;
				fragment.retryButton.setVisibility( View.GONE );
				// The empty message is shown only when nothing has been listed. Otherwise paging
				// simply stops.
				if( fragment.userAdapter == null || fragment.userAdapter.getCount() <= 0 )
				{
					// If the list is empty - just ensure that the list is
					// not displayed.
					fragment.setContentEmpty( true );
					fragment.setContentShown( true );
					fragment.showEmptyMessage( fragment.username );
				}
				break;
			default:
				return;
		}// switch case.
		fragment.listView.onLoadComplete();
	}// handleMessage()
}
