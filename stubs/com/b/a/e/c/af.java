/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.af): an OnCommand notification, the id
 * of the voice or menu command the driver used.
 */
package com.b.a.e.c;

public class af {

	private final Integer commandId;

	public af(Integer commandId) {
		this.commandId = commandId;
	}

	public Integer c() {
		return commandId;
	}
}
