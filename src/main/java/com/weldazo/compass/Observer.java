/*
 * Receives the values an Observable publishes.
 */
package com.weldazo.compass;

public interface Observer<T> {

    void onValue(T value);

}
