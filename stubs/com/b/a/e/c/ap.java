/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.ap): a PerformInteraction request. The
 * head unit shows a(String), speaks a(Vector) and lets the driver pick one choice of the choice
 * sets b(Vector), within b(Integer) milliseconds; c and d are the prompts for a timeout and for
 * help.
 */
package com.b.a.e.c;

import com.b.a.e.c.a.f;
import com.b.a.e.d_2;

import java.util.Vector;

public class ap extends d_2 {

	public String initialText;
	public Vector<br> initialPrompt;
	public Vector<Integer> choiceSetIds;
	public f mode;
	public Integer timeout;
	public Vector<br> timeoutPrompt;
	public Vector<br> helpPrompt;

	public ap() {
		super("PerformInteraction");
	}

	public void a(String initialText) {
		this.initialText = initialText;
	}

	public void a(Vector<br> initialPrompt) {
		this.initialPrompt = initialPrompt;
	}

	public void b(Vector<Integer> choiceSetIds) {
		this.choiceSetIds = choiceSetIds;
	}

	public void a(f mode) {
		this.mode = mode;
	}

	public void b(Integer timeout) {
		this.timeout = timeout;
	}

	public void c(Vector<br> timeoutPrompt) {
		this.timeoutPrompt = timeoutPrompt;
	}

	public void d(Vector<br> helpPrompt) {
		this.helpPrompt = helpPrompt;
	}
}
