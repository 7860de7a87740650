/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.f, an RPC response): the base of every
 * response the head unit sends back. a() is the request's name, b() the message type, c() the
 * correlation id, d() whether it succeeded, e() the result code and f() the head unit's note.
 */
package com.b.a.e;

import com.b.a.e.c.a.l;

public abstract class f {

	private final String functionName;
	private final Integer correlationId;
	private final l resultCode;
	private final String info;

	protected f(String functionName, Integer correlationId, l resultCode, String info) {
		this.functionName = functionName;
		this.correlationId = correlationId;
		this.resultCode = resultCode;
		this.info = info;
	}

	public String a() {
		return functionName;
	}

	public String b() {
		return "response";
	}

	public Integer c() {
		return correlationId;
	}

	public Boolean d() {
		return resultCode == l.SUCCESS;
	}

	public l e() {
		return resultCode;
	}

	public String f() {
		return info;
	}
}
