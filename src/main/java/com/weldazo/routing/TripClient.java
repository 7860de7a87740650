/*
 * Requests routes from a server. getRoutes turns the first two points into the from and to
 * parameters and the third, if present, into via. It posts them to serverUrl with the agent value
 * through HttpHelper.postForm, then parses the JSON reply with Gson into Routes. Points after the
 * third are ignored, and a missing response gives null.
 */
package com.weldazo.routing;

import android.util.Log;

import com.google.gson.Gson;
import com.weldazo.http.HttpHelper;
import com.weldazo.routing.model.latest.Routes;
import com.weldazo.util.GeoPoint;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TripClient
{
	private static final String TAG = TripClient.class.getSimpleName();

	String serverUrl = null;
	String agent = null;
	public TripClient(String serverUrl, String userAgent)
	{
		this.serverUrl = serverUrl;
		this.agent = userAgent;
	}

	/**
	 * 
	 * @param points from, to and optionally via; each is sent as lat,lng comma separated
	 * @return the routes, or null when there is no response
	 */
	public final Routes getRoutes(ArrayList<GeoPoint> points)
	{
		Routes routes = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// With no points, null parameters are passed on to postForm; a list with exactly one point
		// throws at points.get(1).
		if(points == null || points.isEmpty())
		{
			params = null;
		}
		else
		{
			params.add(new BasicNameValuePair("from",formatPoint(points.get(0))));
			params.add(new BasicNameValuePair("to",formatPoint(points.get(1))));
			if(points.size() > 2)
			{
				params.add(new BasicNameValuePair("via",formatPoint(points.get(2))));
			}
		}
		InputStream res = HttpHelper.postForm(serverUrl, params, agent);
		if(res != null)
		{
			routes = new Gson().fromJson(new InputStreamReader(res), Routes.class);
		}
		return routes;
	}
	
    /**
	 * Format GeoPoint as lat,lng.
	 */
	private static String formatPoint(GeoPoint geoPoint) {

		StringBuffer buff = new StringBuffer();
		// E6 integers are scaled to degrees, for example latitudeE6 19076000 gives about 19.076.
		// Multiplying by 0.000001 can leave extra floating-point digits in the text.
		buff.append(Double.toString(geoPoint.getLatitudeE6() * 0.000001));
		buff.append("," + Double.toString(geoPoint.getLongitudeE6() * 0.000001));
		Log.e(TAG, buff.toString());
		return buff.toString();

	}
	
}
