/*
 * Mutable box for a single int position that starts at -1.
 */
package com.weldazo.explore.state;

public final class PositionHolder {
    public int position = -1;
}
