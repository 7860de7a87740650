/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.ag): an OnDriverDistraction
 * notification.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.c_2;

public class ag {

	private final c_2 state;

	public ag(c_2 state) {
		this.state = state;
	}

	public c_2 c() {
		return state;
	}
}
