/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.aa): the menu entry of an AddCommand.
 */
package com.b.a.e.c;

public class aa {

	public String menuName;

	public void a(String menuName) {
		this.menuName = menuName;
	}
}
