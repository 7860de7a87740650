/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bl): the response to SubscribeButton.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class bl extends f {

	public bl(Integer correlationId, l resultCode, String info) {
		super("SubscribeButton", correlationId, resultCode, info);
	}
}
