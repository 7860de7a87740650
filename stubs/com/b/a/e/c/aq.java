/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.aq): the response to PerformInteraction;
 * i() is the id of the choice picked, null when none was.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.l;
import com.b.a.e.f;

public class aq extends f {

	private final Integer choiceId;

	public aq(Integer correlationId, l resultCode, String info, Integer choiceId) {
		super("PerformInteraction", correlationId, resultCode, info);
		this.choiceId = choiceId;
	}

	public Integer i() {
		return choiceId;
	}
}
