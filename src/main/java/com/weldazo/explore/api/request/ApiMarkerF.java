/*
 * Declares an empty final class; it has no members.
 */
package com.weldazo.explore.api.request;

public final class ApiMarkerF {

}
