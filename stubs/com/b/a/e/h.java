/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.h, the proxy): the app's end of the link to
 * the car's head unit. Made, it registers the app with the head unit on the link (HeadUnit), or
 * with the next one that connects; a() resets it (registers again), b() disposes of it, and
 * a(request) sends a request. What the head unit sends back reaches the listener.
 */
package com.b.a.e;

import com.b.a.e.c.a.g;

public class h {

	final com.b.a.e.b.a_2 listener;

	public h(com.b.a.e.b.a_2 listener, String appName, boolean isMediaApp, g language, g hmiLanguage,
			String appId) throws com.b.a.a.a_2 {
		this.listener = listener;
		HeadUnit.attach(this);
	}

	public void a() {
		HeadUnit.detach(this);
		HeadUnit.attach(this);
	}

	public void b() {
		HeadUnit.detach(this);
	}

	public void a(d_2 request) throws com.b.a.a.a_2 {
		HeadUnit.send(this, request);
	}
}
