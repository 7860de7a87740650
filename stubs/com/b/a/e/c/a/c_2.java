/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.c_2): the driver distraction state.
 */
package com.b.a.e.c.a;

public enum c_2 {
	DD_ON,
	DD_OFF
}
