/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.an): an OnVehicleData notification, the
 * vehicle's GPS position.
 */
package com.b.a.e.c;

public class an {

	private final s gps;

	public an(s gps) {
		this.gps = gps;
	}

	public s c() {
		return gps;
	}
}
