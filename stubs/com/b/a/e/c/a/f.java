/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.f): the interaction mode of a PerformInteraction.
 */
package com.b.a.e.c.a;

public enum f {
	BOTH
}
