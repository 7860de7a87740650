/*
 * Stands in for the car head-unit proxy SDK (com.b.a.a.a_2, its exception): why the proxy
 * failed or closed is a().
 */
package com.b.a.a;

public class a_2 extends Exception {

	private final b_2 reason;

	public a_2(String message, b_2 reason) {
		super(message);
		this.reason = reason;
	}

	public b_2 a() {
		return reason;
	}
}
