/*
 * Single-method check that reports whether some condition currently holds.
 */
package com.weldazo.explore.helpers;

public interface ConditionCheck {
	 boolean isAvailable();
}
