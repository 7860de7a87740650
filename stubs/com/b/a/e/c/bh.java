/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bh): a soft button of a Show: its id
 * (a(Integer)), text, type, what a press does and whether it is highlighted.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.i;
import com.b.a.e.c.a.o;

public class bh {

	public Integer softButtonId;
	public String text;
	public i type;
	public o systemAction;
	public boolean highlighted;

	public void a(Integer softButtonId) {
		this.softButtonId = softButtonId;
	}

	public void a(String text) {
		this.text = text;
	}

	public void a(i type) {
		this.type = type;
	}

	public void a(o systemAction) {
		this.systemAction = systemAction;
	}

	public void a(boolean highlighted) {
		this.highlighted = highlighted;
	}
}
