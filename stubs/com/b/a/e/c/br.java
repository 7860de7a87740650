/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.br): a text-to-speech chunk.
 */
package com.b.a.e.c;

public class br {

	public final String text;

	public br(String text) {
		this.text = text;
	}
}
