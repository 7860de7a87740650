package com.weldazo.explore.fragment;

import com.weldazo.explore.adapter.UserListAdapter;
import com.weldazo.explore.api.request.UserApi;
import com.weldazo.explore.api.response.UserResponse;

final class FollowersFetchTask implements Runnable
{
	final FollowersFragment f;

	FollowersFetchTask( FollowersFragment f )
	{
		this.f = f;
	}

	@Override
	public final void run()
	{
		new UserApi();
		UserResponse response = null;
		try
		{
			response = UserApi.fetchUser( f.username, "306", f.page );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		if( response == null )
		{
			f.handler.sendEmptyMessage( 0 );
		}
		else
		{
			if( response.response == 201 )
			{
				if( f.userAdapter == null )
				{
					f.userAdapter = new UserListAdapter( f.getActivity(), response.data );
				}
				else
				{
					f.users = response.data;
				}
				f.handler.sendEmptyMessage( 1 ); // Success in fetching data.
			}
			else if( response.response == 101 )
			{
				f.handler.sendEmptyMessage( 2 ); // No Data.
			}
			else
			{
				f.handler.sendEmptyMessage( 3 ); // Invalid response code.
			}
		}
	}// Runnable.run().
};
