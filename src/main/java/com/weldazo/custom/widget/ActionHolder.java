package com.weldazo.custom.widget;

/**
 * Holds the action a ConditionalRunnable performs.
 */
final class ActionHolder {

	/**
	 * Work run by ConditionalRunnable.
	 */
	interface Action {
		void perform();
	}

	Action action;
}
