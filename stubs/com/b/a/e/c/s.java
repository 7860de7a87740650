/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.s): the vehicle's GPS position, a() the
 * longitude and b() the latitude in degrees.
 */
package com.b.a.e.c;

public class s {

	private final Double latitude;
	private final Double longitude;

	public s(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public Double a() {
		return longitude;
	}

	public Double b() {
		return latitude;
	}
}
