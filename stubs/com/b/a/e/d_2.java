/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.d_2, an RPC request): the base of every
 * request the app sends through the proxy. a() is the request's name, a(Integer) its correlation id.
 */
package com.b.a.e;

public abstract class d_2 {

	private final String functionName;
	public Integer correlationId;

	protected d_2(String functionName) {
		this.functionName = functionName;
	}

	public String a() {
		return functionName;
	}

	public void a(Integer correlationId) {
		this.correlationId = correlationId;
	}
}
