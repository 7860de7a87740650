/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bv): the response to UnsubscribeVehicleData.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class bv extends f {

	public bv(Integer correlationId, l resultCode, String info) {
		super("UnsubscribeVehicleData", correlationId, resultCode, info);
	}
}
