package com.weldazo.explore.fragment;

final class FollowersNotifyTask implements Runnable
{
	final FollowersFragment f;
	FollowersNotifyTask( FollowersFragment f )
	{
		this.f = f;
	}

	@Override
	public final void run()
	{
		f.userAdapter.notifyDataSetChanged();
	}
}
