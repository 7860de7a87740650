/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.ax): an Alert request, a text shown for
 * b(Integer) milliseconds; d() reads that duration back.
 */
package com.b.a.e.c;

import com.b.a.e.d_2;

public class ax extends d_2 {

	public String alertText;
	public Integer duration;

	public ax() {
		super("Alert");
	}

	public void a(String alertText) {
		this.alertText = alertText;
	}

	public void b(Integer duration) {
		this.duration = duration;
	}

	public Integer d() {
		return duration;
	}
}
