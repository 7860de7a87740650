/*
 * Mutable holder for a visible flag and an animated flag, both starting false.
 */
package com.weldazo.explore.state;

public final class FlagPair {
    public boolean visible = false;
    public boolean animated = false;
}
