/*
 * Holds one SharedPreferences object behind a lazily created, single static instance.
 */
package com.weldazo.explore.ford;

import android.content.SharedPreferences;

public final class PreferencesSingleton {

	private static PreferencesSingleton instance;
	private SharedPreferences preferences;

	private PreferencesSingleton(final SharedPreferences prefs){

		preferences = prefs;
	}

	public static PreferencesSingleton getInstance(final SharedPreferences prefs){

		if (instance == null){
			// Only the preferences from the first call are stored; later calls return this
			// instance and ignore their argument.
			instance = new PreferencesSingleton(prefs);
		}
		return instance;
	}
}
