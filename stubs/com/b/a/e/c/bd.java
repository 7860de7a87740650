/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bd): a Show request, the two main text
 * fields (a(String), b(String)), their alignment and the soft buttons.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.q;
import com.b.a.e.d_2;

import java.util.Vector;

public class bd extends d_2 {

	public String mainField1;
	public String mainField2;
	public q alignment;
	public Vector<bh> softButtons;

	public bd() {
		super("Show");
	}

	public void a(String mainField1) {
		this.mainField1 = mainField1;
	}

	public void b(String mainField2) {
		this.mainField2 = mainField2;
	}

	public void a(q alignment) {
		this.alignment = alignment;
	}

	public void a(Vector<bh> softButtons) {
		this.softButtons = softButtons;
	}
}
