/*
 * Mutable box for a single int offset that starts at -1.
 */
package com.weldazo.explore.state;

public final class OffsetHolder {
    public int offset = -1;
}
