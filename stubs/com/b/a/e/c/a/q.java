/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.q): the alignment of the text of a Show.
 */
package com.b.a.e.c.a;

public enum q {
	CENTERED
}
