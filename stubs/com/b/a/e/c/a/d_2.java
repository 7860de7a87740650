/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.d_2): the HMI level, how much of the head unit the app has.
 */
package com.b.a.e.c.a;

public enum d_2 {
	HMI_FULL,
	HMI_LIMITED,
	HMI_BACKGROUND,
	HMI_NONE
}
