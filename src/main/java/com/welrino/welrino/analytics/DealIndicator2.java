package com.welrino.welrino.analytics;

/**
 * Std range of values for analytics property DealIndicator
 */
public enum DealIndicator2 {
    /**
     * The labels are the values reported for DealIndicator. Renaming a label changes the reported
     * value.
     */
    MissingDetails("Missing Details"),
    NoBetterDealFound("No Better Deal Found"),
    GetbackIdentical("Get $ back - Identical"),
    GetbackAlternative("Get $ back - Alternative");

    public String label;

    DealIndicator2(String label) {
        this.label = label;
    }
}
