/*
 * Answers whether a network is available by asking AsyncCheck; isConnected gives exactly the same
 * answer.
 */
package com.weldazo.explore.helpers;

import android.content.Context;

import com.weldazo.updatechecker.AsyncCheck;

public final class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return AsyncCheck.isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}
}
