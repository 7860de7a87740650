/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.weldazo.custom.widget;

public interface Marker {
}
