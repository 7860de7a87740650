/*
 * Background job started by GeocodeHelper.reverseGeocodeAsync that looks up the address for a
 * coordinate pair and reports it through AddressCallback on that same worker thread. Codes 200 and
 * 205 count as success with status 1. A null reply, any other code or an exception gives a null
 * address with status 0.
 */
package com.weldazo.explore.helpers;

import com.weldazo.explore.api.request.ReverseGeoCodeApi;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.ReverseGeoCodeAddress;

final class ReverseGeocodeTask implements Runnable {
	  final double latitude;
	  final double longitude;
	  final AddressCallback callback;

	  ReverseGeocodeTask(double latitude, double longitude,
	      AddressCallback callback) {
	    this.latitude = latitude;
	    this.longitude = longitude;
	    this.callback = callback;
	  }

	  @Override
	  public final void run() {
	    try {
	    	ReverseGeoCodeApi apiObject = new ReverseGeoCodeApi(Base64Util.identityCopy(ApiConfig.reverseGeocodeUrl), Base64Util.identityCopy(ApiConfig.appKey));
	      final ReverseGeoCodeAddress address = apiObject
	          .reverseGeocode(latitude, longitude);
	      
	      if (address == null) {
	        callback.onAddress(null,
	        		0);
	        // Returning early keeps getCode from being called on a null reply.
	        return;
	      }
	      if (address.getCode() == 200 || address.getCode() == 205) {
	          callback.onAddress(address.getAddress(),
	        		  1);
	        } else {
	          callback.onAddress(null,
	        		  0);
	        }
	    } catch (Exception e) {
	      e.printStackTrace();
	      callback.onAddress(null, 0);
	    }
	  }
	}
