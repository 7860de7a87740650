/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.bj): a Speak request, made by
 * com.b.a.e.e_2.
 */
package com.b.a.e.c;

import com.b.a.e.d_2;

import java.util.Vector;

public class bj extends d_2 {

	public final Vector<br> ttsChunks;

	public bj(Vector<br> ttsChunks) {
		super("Speak");
		this.ttsChunks = ttsChunks;
	}
}
