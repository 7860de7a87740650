/*
 * Stands in for ASNE's login listener type (obfuscated com.github.gorbin.asne.core.b_2; ASNE is not on
 * Maven Central). The app only keeps a field of this type.
 */
package com.github.gorbin.asne.core;

public interface b_2 {
}
