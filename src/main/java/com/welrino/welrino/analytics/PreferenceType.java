package com.welrino.welrino.analytics;

/**
 * Std range of values for analytics property PreferenceType
 */
public enum PreferenceType {
    /**
     * The labels are sent as preferenceType in Act Change Preferences events.
     */
    Airline("Airline"),
    Schedule("Schedule"),
    Stops("Stops"),
    Dates("Dates");

    public String label;

    PreferenceType(String label) {
        this.label = label;
    }
}
