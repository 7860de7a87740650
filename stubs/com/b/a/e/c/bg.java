/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bg): the response to Slider.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class bg extends f {

	public bg(Integer correlationId, l resultCode, String info) {
		super("Slider", correlationId, resultCode, info);
	}
}
