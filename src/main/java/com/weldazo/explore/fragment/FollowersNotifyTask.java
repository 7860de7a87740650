/*
 * A Runnable that onEvent posts to the UI thread. It refreshes the list after items are added or
 * removed.
 */
package com.weldazo.explore.fragment;

final class FollowersNotifyTask implements Runnable
{
	final FollowersFragment fragment;
	FollowersNotifyTask( FollowersFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		fragment.userAdapter.notifyDataSetChanged();
	}
}
