/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.m): a DeleteInteractionChoiceSet
 * request (b: the choice set's id).
 */
package com.b.a.e.c;

import com.b.a.e.d_2;

public class m extends d_2 {

	public Integer choiceSetId;

	public m() {
		super("DeleteInteractionChoiceSet");
	}

	public void b(Integer choiceSetId) {
		this.choiceSetId = choiceSetId;
	}
}
