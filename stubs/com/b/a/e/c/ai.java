/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.c.ai): an OnHMIStatus notification, the
 * HMI level (c), audio streaming state (d), system context (e) and whether this is the app's first
 * run since it registered (f).
 */
package com.b.a.e.c;

import com.b.a.e.c.a.b_2;
import com.b.a.e.c.a.d_2;
import com.b.a.e.c.a.p;

public class ai {

	private final d_2 hmiLevel;
	private final b_2 audioStreamingState;
	private final p systemContext;
	private final Boolean firstRun;

	public ai(d_2 hmiLevel, b_2 audioStreamingState, p systemContext, boolean firstRun) {
		this.hmiLevel = hmiLevel;
		this.audioStreamingState = audioStreamingState;
		this.systemContext = systemContext;
		this.firstRun = firstRun;
	}

	public d_2 c() {
		return hmiLevel;
	}

	public b_2 d() {
		return audioStreamingState;
	}

	public p e() {
		return systemContext;
	}

	public Boolean f() {
		return firstRun;
	}
}
