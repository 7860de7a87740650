/*
 * Runnable that calls owner.action.perform() when run, but only if it was created with enabled
 * true; otherwise running it does nothing.
 */
package com.weldazo.custom.widget;

final class ConditionalRunnable implements Runnable {
    final ActionHolder owner;
    final boolean enabled;

    ConditionalRunnable(final ActionHolder owner, final boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (enabled) {
            owner.action.perform();
        }
    }
}
