/*
 * Mutable box for a single int index that starts at -1.
 */
package com.weldazo.explore.state;

public final class IndexHolder {
    public int index = -1;
}
