/*
 * Logging helpers that write to Android's error log under fixed tags. Both methods do nothing
 * while the static enabled flag is false.
 */
package com.weldazo.explore.ford;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/*******************Advance Logging with Exceptions**********************/
public final class FordLog{

	/**
	 * Starts false and is package-private, so nothing is logged until code in this package turns
	 * it on.
	 */
	static boolean enabled = false;
	
	public static void log(String featureName , String message){
		
		if(enabled){
			Log.e("fordlogger", featureName + ": "+message);
		}
	}
	
	public static void logException(String tag , Exception e){
		
		if(enabled){
			// Prints the whole stack trace into a string so it goes out as one log entry.
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			Log.e("fordexception", tag+ " and the Exception is"+writer.toString());
			
			
		}
	}
	
}
