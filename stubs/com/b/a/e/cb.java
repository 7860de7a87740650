/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.cb): makes the text-to-speech chunks of a
 * text.
 */
package com.b.a.e;

import com.b.a.e.c.br;

import java.util.Vector;

public final class cb {

	public static Vector<br> a(String text) {
		Vector<br> chunks = new Vector<br>();
		chunks.add(new br(text));
		return chunks;
	}
}
