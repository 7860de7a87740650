package com.weldazo;

/**
 * Receives the response code of a request (e.g. 201 or 101), or -1 when there was none.
 */
public interface ResultCallback {
	void onResult(int result);
}
