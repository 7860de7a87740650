/*
 * Stands in for the location tracker's request settings (com.geo.location.tracker.api.LocationConfig,
 * not on Maven Central): withAccuracy() asks for GPS as well as network fixes, withInterval() asks
 * for repeated fixes at the tracker's default interval instead of every fix the providers give.
 */
package com.geo.location.tracker.api;

public final class LocationConfig {

    static final long DEFAULT_INTERVAL = 10000L;

    final boolean fineAccuracy;
    final long interval;

    LocationConfig(boolean fineAccuracy, long interval) {
        this.fineAccuracy = fineAccuracy;
        this.interval = interval;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private boolean fineAccuracy;
        private long interval;

        public Builder withAccuracy() {
            fineAccuracy = true;
            return this;
        }

        public Builder withInterval() {
            interval = DEFAULT_INTERVAL;
            return this;
        }

        public LocationConfig build() {
            return new LocationConfig(fineAccuracy, interval);
        }
    }
}
