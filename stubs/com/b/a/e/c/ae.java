/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.ae): an OnButtonPress notification, the
 * id of the soft button pressed.
 */
package com.b.a.e.c;

public class ae {

	private final Integer softButtonId;

	public ae(Integer softButtonId) {
		this.softButtonId = softButtonId;
	}

	public Integer c() {
		return softButtonId;
	}
}
