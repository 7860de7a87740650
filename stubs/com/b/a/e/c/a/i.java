/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.i): the type of a soft button.
 */
package com.b.a.e.c.a;

public enum i {
	SBT_TEXT
}
