/*
 * Keeps one chosen location in the private "pref" preferences under five keys: address, latitude,
 * longitude, has_address and is_current_location. Saving writes or removes all five together,
 * loading rebuilds a LocationInfo from them, and saveChosenLocation turns an activity result
 * Intent into a LocationInfo before saving.
 */
package com.weldazo.explore.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.weldazo.explore.data.LocationInfo;

/**
 * 
 * <p>The class for saving Location details in shared preferences.
 * </p>
 *
 */
public final class SavedLocationStore {

	public static LocationInfo loadLocation(Context context) {
		  LocationInfo locationInfo = null;
		  try{
			  SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
			  // With nothing saved, the coordinates read as Integer.MIN_VALUE, the address as null
			  // and is_current_location as true.
			  int latitude = preferences.getInt("latitude", Integer.MIN_VALUE);
			  int longitude = preferences.getInt("longitude", Integer.MIN_VALUE);
			  String address = preferences.getString("address", null);
			  boolean hasAddress = preferences.getBoolean("has_address", false);
			  boolean isCurrentLocation = preferences.getBoolean("is_current_location", true);
			  
			  locationInfo = new LocationInfo();
			  locationInfo.setAddress(address);
			  locationInfo.setLatitude(latitude);
			  locationInfo.setLongitude(longitude);
			  locationInfo.setHasAddress(hasAddress);
			  locationInfo.setEnabled(isCurrentLocation);
		  }catch(Exception e){
		  }
		  return locationInfo;
	}

	/**
	 * Saves the place SetLocationActivity returned: a place with its address, or the current
	 * location (no address).
	 */
	public static void saveChosenLocation(Context context, Intent result) {
		String address = result.getStringExtra("address");
		// An empty address means the current location: "" gives has_address false and
		// is_current_location true, and a nonempty address flips both; missing coordinates default
		// to 0.
		saveLocation(context, new LocationInfo(result.getIntExtra("latitude", 0),
				result.getIntExtra("longitude", 0), address, address.length() > 0, address.length() == 0));
	}

	public static void saveLocation(Context context, LocationInfo locationInfo) {
		SharedPreferences.Editor editor = context.getSharedPreferences("pref",
				Context.MODE_PRIVATE).edit();
				
		// Null clears all five keys, so the next load sees the defaults.
		if(locationInfo == null)
		{
			editor.remove("address").remove("latitude").remove("longitude").remove("has_address")
					.remove("is_current_location").commit();
			return;
		}
		
		
		editor.putString("address", locationInfo.getAddress());
		editor.putInt("latitude", locationInfo.getLatitude());
		editor.putInt("longitude", locationInfo.getLongitude());
		editor.putBoolean("has_address", locationInfo.getHasAddress());
		editor.putBoolean("is_current_location", locationInfo.getEnabled());
		// commit writes synchronously, so a load right after this sees the new values.
		editor.commit();
	}
}
