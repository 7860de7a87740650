/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.ak): an OnPermissionsChange
 * notification, the names of the requests the app may send.
 */
package com.b.a.e.c;

import java.util.Vector;

public class ak {

	private final Vector<String> permitted;

	public ak(Vector<String> permitted) {
		this.permitted = permitted;
	}

	public Vector<String> b() {
		return permitted;
	}
}
