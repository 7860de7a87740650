/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.j): the response to CreateInteractionChoiceSet.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class j extends f {

	public j(Integer correlationId, l resultCode, String info) {
		super("CreateInteractionChoiceSet", correlationId, resultCode, info);
	}
}
