/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bn): the response to SubscribeVehicleData.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class bn extends f {

	public bn(Integer correlationId, l resultCode, String info) {
		super("SubscribeVehicleData", correlationId, resultCode, info);
	}
}
