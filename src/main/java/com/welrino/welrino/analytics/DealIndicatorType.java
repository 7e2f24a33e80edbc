/*
 * The label, not the constant name, is the reported text: GetbackIdentical reports as "Get $ back
 * - Identical". Each constant's label is set by its constructor.
 */
package com.welrino.welrino.analytics;

/**
 * Std range of values for analytics property DealIndicator
 */
public enum DealIndicatorType {
    /**
     * The labels are the values reported for DealIndicator. Renaming a label changes the reported
     * value.
     */
    MissingDetails("Missing Details"),
    NoBetterDealFound("No Better Deal Found"),
    GetbackIdentical("Get $ back - Identical"),
    GetbackAlternative("Get $ back - Alternative");

    public String label;

    DealIndicatorType(String label) {
        this.label = label;
    }
}
