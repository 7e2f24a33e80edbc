package com.welrino.welrino.analytics;

/**
 * Std range of values for analytics property TripType
 */
public enum TripType {
    /**
     * The labels are sent as TripType. The constant names never reach analytics.
     */
    OriginalTrip("Original Trip"),
    IdenticalDeal("Identical Deal"),
    AlternativeDeal("Alternative Deal");

    public String label;

    TripType(String label) {
        this.label = label;
    }
}
