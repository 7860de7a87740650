package com.weldazo.explore.helpers;

/**
 * <p>Helper class for Reverse Geocoding.
 * </p>
 *
 */
public class GeocodeHelper {
	private static final String TAG = GeocodeHelper.class.getSimpleName();	
	/**
	 * <p>Convert a latLong pair to Human Readable Address on a background thread.
	 * </p>
	 * 
	 * @param latitude      the latitude point for which the reverse geocode call is to be done
	 * @param longitude     the longitude point for which the reverse geocode call is to be done
	 * @param callback      the {@link AddressCallback} interface to return callback of type ({@link String}, int).</p>
	 * <b>status</b> -- the request status describing if the operation was success or not. <br>
	 * 0 -- Fail <br>
	 * 1 -- Success 
	 */
	public static void reverseGeocodeAsync(double latitude, double longitude,
			AddressCallback callback) {
		new Thread(new ReverseGeocodeTask(latitude, longitude, callback)).start();
	}
}
