/*
 * Stands in for the location tracker's callback type (com.geo.location.tracker.api.LocationCallback,
 * not on Maven Central): a listener for location fixes.
 */
package com.geo.location.tracker.api;

import com.tracking.client.core.api.EventListener;

public interface LocationCallback extends EventListener {
}
