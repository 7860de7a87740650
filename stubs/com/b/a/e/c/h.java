/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.h): a Choice of an interaction choice
 * set: its id, the text shown and the phrases that pick it.
 */
package com.b.a.e.c;

import java.util.Vector;

public class h {

	public Integer choiceId;
	public String menuName;
	public Vector<String> vrCommands;

	public void a(Integer choiceId) {
		this.choiceId = choiceId;
	}

	public void a(String menuName) {
		this.menuName = menuName;
	}

	public void a(Vector<String> vrCommands) {
		this.vrCommands = vrCommands;
	}
}
