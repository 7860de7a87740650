/*
 * Empty final class with no fields or methods.
 */
package com.weldazo.explore;

public final class Placeholder {
}
