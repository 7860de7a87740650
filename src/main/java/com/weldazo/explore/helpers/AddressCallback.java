package com.weldazo.explore.helpers;

public interface AddressCallback {
	/**
	 * The callback which returns the Human Readable Address after Reverse Geocode Call. 
	 * @param address -- the human readable address fetched from Reverse Geocode service,
	 * or null if the call failed.</p><p>
	 * <b>status</b> -- the request status describing if the operation was success or not. <br>
	 * 0 -- Fail <br>
	 * 1 -- Success 
	 * </p>
	 */
	public void onAddress(String address, int status);
}
