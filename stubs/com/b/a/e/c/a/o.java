/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.o): what the head unit does when a soft button is pressed.
 */
package com.b.a.e.c.a;

public enum o {
	STEAL_FOCUS
}
