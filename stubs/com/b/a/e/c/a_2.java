/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.a_2): an AddCommand request, a voice
 * command (b: its id, a(Vector): its phrases) with a menu entry (a(aa)).
 */
package com.b.a.e.c;

import com.b.a.e.d_2;

import java.util.Vector;

public class a_2 extends d_2 {

	public Integer commandId;
	public Vector<String> vrCommands;
	public aa menuParams;

	public a_2() {
		super("AddCommand");
	}

	public void b(Integer commandId) {
		this.commandId = commandId;
	}

	public void a(Vector<String> vrCommands) {
		this.vrCommands = vrCommands;
	}

	public void a(aa menuParams) {
		this.menuParams = menuParams;
	}
}
