/*
 * Empty interface: it declares no methods, so implementing it adds no obligations.
 */
package com.weldazo.events;

public interface ScrollListener {
}
