/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.n): the response to DeleteInteractionChoiceSet.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class n extends f {

	public n(Integer correlationId, l resultCode, String info) {
		super("DeleteInteractionChoiceSet", correlationId, resultCode, info);
	}
}
