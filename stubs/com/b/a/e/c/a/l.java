/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a.l): the result code of a response.
 */
package com.b.a.e.c.a;

public enum l {
	SUCCESS,
	ABORTED,
	DATA_NOT_AVAILABLE
}
