/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.e_2, its request factory): a(choices, id,
 * correlation id) makes a CreateInteractionChoiceSet, a(text, correlation id) a Speak.
 */
package com.b.a.e;

import com.b.a.e.c.bj;
import com.b.a.e.c.h;
import com.b.a.e.c.k;

import java.util.Vector;

public final class e_2 {

	public static k a(Vector<h> choices, Integer choiceSetId, Integer correlationId) {
		k request = new k(choiceSetId, choices);
		request.a(correlationId);
		return request;
	}

	public static bj a(String text, Integer correlationId) {
		bj request = new bj(cb.a(text));
		request.a(correlationId);
		return request;
	}
}
