/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.y): the response to GetVehicleData; i()
 * is the GPS position, null when the vehicle has none.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class y extends f {

	private final s gps;

	public y(Integer correlationId, l resultCode, String info, s gps) {
		super("GetVehicleData", correlationId, resultCode, info);
		this.gps = gps;
	}

	public s i() {
		return gps;
	}
}
