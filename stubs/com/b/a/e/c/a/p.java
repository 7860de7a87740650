/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.p): the system context of an HMI status.
 */
package com.b.a.e.c.a;

public enum p {
	SYSCTXT_MAIN,
	SYSCTXT_VRSESSION,
	SYSCTXT_MENU
}
