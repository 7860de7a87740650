/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.b_2): the audio streaming state of an HMI status.
 */
package com.b.a.e.c.a;

public enum b_2 {
	AUDIBLE,
	NOT_AUDIBLE
}
