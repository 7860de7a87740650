/*
 * Fetches one page with query code "307" on a background thread. It posts 0 for no response, 1 for
 * data, 2 for no data, and 3 for any other status to the fragment's handler.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.adapter.UserListAdapter;
import com.weldazo.explore.api.request.UserApi;
import com.weldazo.explore.api.response.UserResponse;

final class FollowingFetchTask implements Runnable
{
	final FollowingFragment fragment;

	FollowingFetchTask( FollowingFragment fragment )
	{
		this.fragment = fragment;
	}
	@Override
	public final void run()
	{
		UserResponse response = null;
		try
		{
			// Any exception is printed and leaves response null, which is then sent as message 0.
			response = UserApi.fetchUser( fragment.username, "307", fragment.page );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		if( response == null )
		{
			fragment.handler.sendEmptyMessage( 0 );
		}
		else
		{
			if( response.response == 201 )
			{
				// The first successful page builds the adapter. Later pages are stored in
				// fragment.users so the handler can append them on its own thread.
				if( fragment.userAdapter == null )
				{
					fragment.userAdapter = new UserListAdapter( fragment.getActivity(), response.data );
				}
				else
				{
					fragment.users = response.data;
				}
				fragment.handler.sendEmptyMessage( 1 ); // Success in fetching data.
			}
			else if( response.response == 101 )
			{
				fragment.handler.sendEmptyMessage( 2 ); // No Data.
			}
			else
			{
				fragment.handler.sendEmptyMessage( 3 ); // Invalid response code.
			}
		}
	}
};
