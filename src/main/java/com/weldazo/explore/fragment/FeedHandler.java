/*
 * Applies a feed fetch to FeedFragment on the UI thread by msg.what: 1 a page arrived, 2 no more
 * records, 0 or 3 a failure, 5 a redraw that keeps the scroll position. Each message for an added
 * fragment first ends the list's load-more state, and the handler moves the shared nextPage,
 * hasMore and total.
 */
package com.weldazo.explore.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldazo.explore.R;

final class FeedHandler extends Handler
{
	final FeedFragment feedFragment;
	FeedHandler( FeedFragment feedFragment )
	{
		super();
		this.feedFragment = feedFragment;
	}

	/***********************************************************************************************
	* Handles the results of a feed fetch on the UI thread.
	**********************************************************************************************/
	@Override
	public final void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		// Messages that arrive after the fragment has left its activity are dropped before any
		// view is touched.
		if( !feedFragment.isAdded() )
		{
			return;
		}
		feedFragment.listView.onLoadComplete();
		switch( msg.what )
		{
			case 1:
				if( feedFragment.adapter != null && feedFragment.listView.getAdapter() != null )
				{
					feedFragment.adapter.appendItems( feedFragment.activities );
					feedFragment.adapter.notifyDataSetChanged();
				}
				else
				{
					// With no adapter on the list yet, the adapter is attached as it is and the
					// load-more listener is set; activities are appended only to an adapter
					// already shown.
					feedFragment.listView.setAdapter( feedFragment.adapter );
					feedFragment.listView.setLoadMoreListener( feedFragment.loadMoreListener );
				}

				feedFragment.total = feedFragment.adapter.getCount();
				if( !feedFragment.isContentShown() )
				{
					feedFragment.showContent();
				}
				// nextPage moves only here, after a successful page.
				feedFragment.nextPage ++;
				break;
			case 2: // No records
				feedFragment.hasMore = false;
				feedFragment.retryButton.setVisibility( View.GONE );
				if( feedFragment.adapter == null || feedFragment.adapter.getCount() <= 0 )
				{
					// If the list is empty - just ensure that the list is
					// not
					// displayed.
					feedFragment.setContentEmpty( true );
					feedFragment.setContentShown( true );
					feedFragment.setEmptyText( R.string.no_data );
				}
				break;
			case 3: // an unknown response code is a failure too
			case 0:
				// A failure shows the error only when nothing is listed; a failed later page
				// leaves the list as it was.
				if( feedFragment.adapter == null || feedFragment.adapter.getCount() <= 0 )
				{
					feedFragment.showError();
				}
				break;
			case 5:
				// Refresh the list while keeping the scroll position.
				int index = feedFragment.listView.getFirstVisiblePosition();
				// If item 12 is scrolled 40 px above the top, index is 12 and top is -40, and
				// setSelectionFromTop puts it back there after the data change.
				View v = feedFragment.listView.getChildAt( 0 );
				int top = (v == null) ? 0 : v.getTop();
				feedFragment.adapter.notifyDataSetChanged();
				feedFragment.listView.setSelectionFromTop( index, top );
				break;
			default:
				break;
		}
	}
};
