/*
 * Stands in for the car head-unit proxy SDK (com.b.a.a.b_2): the reasons a proxy fails or closes.
 * SYNC_CONNECTION_FAILED is the link to the head unit going down, or a send with no head unit on it.
 */
package com.b.a.a;

public enum b_2 {
	SYNC_PROXY_CYCLED,
	BLUETOOTH_DISABLED,
	SYNC_CONNECTION_FAILED
}
