/*
 * Holds an enabled flag that starts false and a label that starts null. Both sit behind plain
 * getters and setters that perform no checks.
 */
package com.weldazo.explore.state;

public final class LoadState {
    private boolean enabled = false;
    private String label = null;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
