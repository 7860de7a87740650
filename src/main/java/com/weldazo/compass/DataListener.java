/*
 * The name the app uses for an Observer of sensor values (locations or azimuths).
 */
package com.weldazo.compass;

public interface DataListener<T> extends Observer<T> {
}
