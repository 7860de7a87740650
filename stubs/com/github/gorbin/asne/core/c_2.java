/*
 * Stands in for ASNE's SocialNetworkException (obfuscated com.github.gorbin.asne.core.c_2; ASNE is not
 * on Maven Central).
 */
package com.github.gorbin.asne.core;

public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}
