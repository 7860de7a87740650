/*
 * Fetches one page of pins for the fragment's username on a background thread. It builds the
 * request parameters, opens the response stream through HttpUtils, and parses the JSON with Gson
 * into UserPinResponse. It then posts 0 for no response, 1 for data, 2 for no data, or 3 for any
 * other status to the fragment's handler.
 */
package com.weldazo.explore.fragment;

import com.google.gson.Gson;
import com.weldazo.explore.adapter.PinsListAdapter;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.request.ApiMarkerM;
import com.weldazo.explore.api.response.UserPinResponse;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class PinsFetchTask implements Runnable
{
	final UserPinsFragment fragment;

	PinsFetchTask( UserPinsFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		new ApiMarkerM();
		UserPinResponse response = null;
		try
		{
			String url = Base64Util.identityCopy( "http://api.example/api/" );
			// The initial capacity of 5 matches the five parameters added below.
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>( 5 );
			params.add( new BasicNameValuePair( "layer", "explore" ) );
			// "layer", "q" and "client" are fixed values sent with every pins request.
			params.add( new BasicNameValuePair( "q", "304" ) );
			params.add( new BasicNameValuePair( "client", "101" ) );
			// The key value is passed through Base64Util.decode before it is sent.
			params.add( new BasicNameValuePair( "key", Base64Util.decode( "YW5kcm9pZC0yMi1hcHJpbC0yMDEz" ) ) );
			// Joins username and page with "*". For username u on page 3, the value is "u*3".
			params.add( new BasicNameValuePair( "val", fragment.username + "*" + fragment.page ) );
			InputStream stream = HttpUtils.openStream( url, params );
			// A failure while opening the stream or parsing is caught below. It leaves response
			// null, which is reported as message 0.
			response = new Gson().fromJson( new InputStreamReader( stream ), UserPinResponse.class );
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
				// The first successful page builds the adapter. Later pages go into fragment.pins
				// for the handler to use.
				if( fragment.userAdapter == null )
				{
					fragment.userAdapter = new PinsListAdapter( fragment.getActivity(), response.data );
				}
				else
				{
					fragment.pins = response.data;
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
}
