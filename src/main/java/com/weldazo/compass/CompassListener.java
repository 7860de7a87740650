/*
 * The name the app's compass listeners extend; all the work is in CompassHandler.
 */
package com.weldazo.compass;

public abstract class CompassListener extends CompassHandler {
}
