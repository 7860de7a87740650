/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.g): the language of the app's registration.
 */
package com.b.a.e.c.a;

public enum g {
	EN_US
}
