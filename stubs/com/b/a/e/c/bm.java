/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bm): a SubscribeVehicleData request.
 */
package com.b.a.e.c;

import com.b.a.e.d_2;

public class bm extends d_2 {

	/**
	 * The vehicle data asked for, in the order of the setters a(boolean) to n(boolean):
	 * a() is the GPS position, b() the speed.
	 */
	public final boolean[] items = new boolean[14];

	public bm() {
		super("SubscribeVehicleData");
	}

	public void a(boolean on) {
		items[0] = on;
	}

	public void b(boolean on) {
		items[1] = on;
	}

	public void c(boolean on) {
		items[2] = on;
	}

	public void d(boolean on) {
		items[3] = on;
	}

	public void e(boolean on) {
		items[4] = on;
	}

	public void f(boolean on) {
		items[5] = on;
	}

	public void g(boolean on) {
		items[6] = on;
	}

	public void h(boolean on) {
		items[7] = on;
	}

	public void i(boolean on) {
		items[8] = on;
	}

	public void j(boolean on) {
		items[9] = on;
	}

	public void k(boolean on) {
		items[10] = on;
	}

	public void l(boolean on) {
		items[11] = on;
	}

	public void m(boolean on) {
		items[12] = on;
	}

	public void n(boolean on) {
		items[13] = on;
	}
}
