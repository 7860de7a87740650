/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.k): a CreateInteractionChoiceSet
 * request, made by com.b.a.e.e_2.
 */
package com.b.a.e.c;

import com.b.a.e.d_2;

import java.util.Vector;

public class k extends d_2 {

	public final Integer choiceSetId;
	public final Vector<h> choices;

	public k(Integer choiceSetId, Vector<h> choices) {
		super("CreateInteractionChoiceSet");
		this.choiceSetId = choiceSetId;
		this.choices = choices;
	}
}
